/*
 * Plain public-field holder. comment is typed Object, so callers must check its type before they
 * treat it as text.
 */
package app.model.settings;

/**
 * Header row of an inventory transfer request, with the totals of its lines.
 */
public class OrderFiche {
    public String fromWarehouse, toWarehouse, docDate, status, docEntry, docNum;
    public Object comment;
    public double quantity, completed, remaining;
}
