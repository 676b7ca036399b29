package de.evtevio.scanner;

public final class R {
  private R() {}

  public static final class attr {
    public static int allow_frontcamera=0x7f040036;

    public static int decode_interval=0x7f04015b;

    public static int reticle_color=0x7f0403f1;

    public static int reticle_fraction=0x7f0403f2;

    public static int use_flash=0x7f04054e;

    private attr() {}
  }

  public static final class id {
    public static int camera_preview=0x7f0a02b5;

    public static int reticle=0x7f0a0cd9;

    private id() {}
  }

  public static final class layout {
    public static int scanner=0x7f0d0163;

    private layout() {}
  }

  public static final class string {
    public static int app_name=0x7f12002b;

    private string() {}
  }

  public static final class styleable {
    public static int[] ScannerView=new int[]{
      0x7f040036, 0x7f04015b, 0x7f0403f1, 0x7f0403f2,
      0x7f04054e
    };

    public static int ScannerView_allow_frontcamera=0;

    public static int ScannerView_decode_interval=1;

    public static int ScannerView_reticle_color=2;

    public static int ScannerView_reticle_fraction=3;

    public static int ScannerView_use_flash=4;

    private styleable() {}
  }
}
