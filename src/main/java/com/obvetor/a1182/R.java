package com.obvetor.a1182;

public final class R {
  private R() {}

  public static final class bool {
    public static int splashLoading=0x7f05000a;

    public static int useSplash=0x7f05000b;

    private bool() {}
  }

  public static final class color {
    public static int splashHex=0x7f060297;

    public static int splashTextColor=0x7f060298;

    private color() {}
  }

  public static final class drawable {
    public static int androidicon=0x7f08005f;

    public static int ic_launcher_background=0x7f080159;

    public static int ic_launcher_foreground=0x7f08015a;

    public static int splashImage=0x7f08029a;

    public static int splashimage=0x7f08029c;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher=0x7f0f0000;

    public static int ic_launcher_foreground=0x7f0f0001;

    public static int ic_launcher_round=0x7f0f0002;

    private mipmap() {}
  }

  public static final class string {
    public static int appClientId=0x7f120027;

    public static int appClientSecret=0x7f120028;

    public static int app_id=0x7f120029;

    public static int app_label=0x7f12002a;

    public static int app_name=0x7f12002b;

    public static int app_secret=0x7f12002c;

    public static int aws_api_key=0x7f120031;

    public static int aws_id=0x7f120032;

    public static int gcm_defaultSenderId=0x7f1200cb;

    public static int google_api_key=0x7f1200ce;

    public static int google_app_id=0x7f1200cf;

    public static int google_crash_reporting_api_key=0x7f1200d0;

    public static int google_storage_bucket=0x7f1200d1;

    public static int identityPoolId=0x7f1200d6;

    public static int manifestFeed=0x7f1200ea;

    public static int project_id=0x7f12017b;

    public static int pushVersion=0x7f12017e;

    public static int splashText=0x7f1201ac;

    public static int userPoolId=0x7f1201d5;

    private string() {}
  }
}
