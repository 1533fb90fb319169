// Stand-in for Play billing's QueryProductDetailsParams: each builder is the object it builds.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {

    List<Product> mProductList;

    public static QueryProductDetailsParams newBuilder() {
        return new QueryProductDetailsParams();
    }

    public QueryProductDetailsParams setProductList(List<Product> productList) {
        mProductList = productList;
        return this;
    }

    public QueryProductDetailsParams build() {
        return this;
    }

    public static class Product {

        String mProductId;

        public static Product newBuilder() {
            return new Product();
        }

        public Product setProductId(String productId) {
            mProductId = productId;
            return this;
        }

        /**
         * The type is dropped here, while the library's build requires one.
         */
        public Product setProductType(String productType) {
            return this;
        }

        public Product build() {
            return this;
        }
    }
}
