package app.barcode.result;

public class ExtendedResult extends Result {
    public boolean flag;

    public static ExtendedResult create(boolean success, String message,boolean flag) {
        ExtendedResult result = new ExtendedResult();
        result.success = success;
        result.message = message;
        result.flag = flag;
        return result;
    }
}
