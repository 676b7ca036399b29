// Stands in for androidmads.library.qrgenearator.QRGEncoder (androidmads' QRGenerator, not served):
// encodes the text into a square black-on-white QR code bitmap with zxing.
package androidmads.library.qrgenearator;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.Collections;

public class QRGEncoder {
    private final String contents;
    private final int dimension;

    /** data is encoded as it is for QRGContents.Type.TEXT, the only type the app uses; bundle is unused there. */
    public QRGEncoder(String data, Bundle bundle, String type, int dimension) {
        // type is never read: other QRGContents types are encoded as plain text too, unlike the
        // library, which shapes the contents by type.
        this.contents = data;
        this.dimension = dimension;
    }

    /** The QR code, dimension x dimension pixels, or null if the text can't be encoded. */
    public Bitmap getBitmap() {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, dimension, dimension,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
