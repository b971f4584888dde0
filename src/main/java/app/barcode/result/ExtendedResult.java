/*
 * A Result with one more flag, stockNotFound, which its create factory sets alongside success and
 * message.
 */
package app.barcode.result;

public class ExtendedResult extends Result {
    public boolean stockNotFound;

    public static ExtendedResult create(boolean success, String message,boolean stockNotFound) {
        ExtendedResult result = new ExtendedResult();
        result.success = success;
        result.message = message;
        result.stockNotFound = stockNotFound;
        return result;
    }
}
