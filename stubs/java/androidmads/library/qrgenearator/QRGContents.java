// Stands in for androidmads.library.qrgenearator.QRGContents (androidmads' QRGenerator, not served).
package androidmads.library.qrgenearator;

public final class QRGContents {
    private QRGContents() {
    }

    /** The kinds of content a QRGEncoder encodes. */
    public static final class Type {
        /** Plain text, encoded as given. */
        public static final String TEXT = "TEXT_TYPE";

        private Type() {
        }
    }
}
