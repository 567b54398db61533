package app.data.model.product;

/**
 * One product's price as PurchaseManager keeps it after a price query: the store's currency code
 * and the price in micros divided by 1000 (divided by 1000 again where a price is reported).
 */
public class ProductInfo {
    public long price;
    public String currency;
}
