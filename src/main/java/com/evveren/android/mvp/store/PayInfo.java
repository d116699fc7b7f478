/*
 * Carries one purchasable product from the store item's conversion to the presenter's purchase
 * call, and can be parcelled between Android components. The first seven fields have fixed JSON
 * keys through @SerializedName. writeToParcel and the Parcel constructor encode every field in one
 * fixed order, which is the parcel format's only schema. Equality depends on the product id alone.
 */
package com.evveren.android.mvp.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.evveren.android.StoreChannel;

public class PayInfo implements Parcelable {

    @SerializedName("productId")
    private String productId;
    @SerializedName("type")
    private String type;
    @SerializedName("price")
    private String price;
    @SerializedName("price_amount_micros")
    private long priceAmountMicros;
    @SerializedName("price_currency_code")
    private String priceCurrencyCode;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    private String jsonSkuDetails;
    private String url;
    private String isHot;
    private String discount;
    private int gemCount;
    private int orderNumber;
    private double dollarPrice;
    private int originGem;
    private int extraGem;
    private boolean isBest;
    private String smallIcon;
    private String productType;
    private boolean isOneLife;
    private StoreChannel storeChannel;

    /**
     * A public no-argument constructor, separate from the protected Parcel constructor used by
     * CREATOR.
     */
    public PayInfo() {
    }

    public void setOrderNumber(int orderNumber) {
    }

    public void setJsonSkuDetails(String jsonSkuDetails) {
        this.jsonSkuDetails = jsonSkuDetails;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    @Override
    public boolean equals(Object o) {
        // Two PayInfo objects are equal when their product ids match, whatever their other fields
        // hold. A receiver with a null productId throws NullPointerException, and any other type
        // falls back to identity.
        if (o instanceof PayInfo) {
            return getProductId().equals(((PayInfo) o).getProductId());
        } else {
            return super.equals(o);
        }
    }

    public String getStoreChannelTag() {
        // An unset channel yields an empty tag rather than null.
        if (getStoreChannel() != null) {
            return getStoreChannel().getTag();
        } else {
            return "";
        }
    }

    /**
     * Parcelable requires this static CREATOR, which rebuilds objects through the protected Parcel
     * constructor.
     */
    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel source) {
            return new PayInfo(source);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };

    public String getProductId() {
        return productId;
    }

    public void setDollarPrice(double dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    public StoreChannel getStoreChannel() {
        return storeChannel;
    }

    public void setStoreChannel(StoreChannel storeChannel) {
        this.storeChannel = storeChannel;
    }

    @Override
    public String toString() {
        return "PayInfo{"
                + ("productId='" + productId + '\'')
                + (", type='" + type + '\'')
                + (", price='" + price + '\'')
                + (", priceAmountMicros=" + priceAmountMicros)
                + (", priceCurrencyCode='" + priceCurrencyCode + '\'')
                + (", title='" + title + '\'')
                + (", description='" + description + '\'')
                + (", jsonSkuDetails='" + jsonSkuDetails + '\'')
                + (", url='" + url + '\'')
                + (", isHot='" + isHot + '\'')
                + (", discount='" + discount + '\'')
                + (", gemcount=" + gemCount)
                + (", orderNumber=" + orderNumber)
                + (", dollarPrice=" + dollarPrice)
                + (", originGem=" + originGem)
                + (", extraGem=" + extraGem)
                + (", isBest=" + isBest)
                + (", smallIcon='" + smallIcon + '\'')
                + (", productType='" + productType + '\'')
                + (", isOneLife=" + isOneLife)
                + (", storeChannel=" + storeChannel)
                + "}";
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of the writes below must match the reads in PayInfo(Parcel) exactly; a field
        // added or moved on one side only shifts every later value.
        dest.writeString(this.productId);
        dest.writeString(this.type);
        dest.writeString(this.price);
        dest.writeLong(this.priceAmountMicros);
        dest.writeString(this.priceCurrencyCode);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.jsonSkuDetails);
        dest.writeString(this.url);
        dest.writeString(this.isHot);
        dest.writeString(this.discount);
        dest.writeInt(this.gemCount);
        dest.writeInt(this.orderNumber);
        dest.writeDouble(this.dollarPrice);
        dest.writeInt(this.originGem);
        dest.writeInt(this.extraGem);
        // Booleans are written as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isBest ? (byte) 1 : (byte) 0);
        dest.writeString(this.smallIcon);
        dest.writeString(this.productType);
        dest.writeByte(this.isOneLife ? (byte) 1 : (byte) 0);
        // The channel is stored by ordinal, with -1 for null. For example, null writes -1 and
        // reads back as null, while ordinal 2 reads back as StoreChannel.values()[2], so reading
        // depends on the enum order being the same as it was at write time.
        dest.writeInt(this.storeChannel == null ? -1 : this.storeChannel.ordinal());
    }

    /**
     * Reads the fields in exactly the order that writeToParcel writes them.
     */
    protected PayInfo(Parcel in) {
        this.productId = in.readString();
        this.type = in.readString();
        this.price = in.readString();
        this.priceAmountMicros = in.readLong();
        this.priceCurrencyCode = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.jsonSkuDetails = in.readString();
        this.url = in.readString();
        this.isHot = in.readString();
        this.discount = in.readString();
        this.gemCount = in.readInt();
        this.orderNumber = in.readInt();
        this.dollarPrice = in.readDouble();
        this.originGem = in.readInt();
        this.extraGem = in.readInt();
        this.isBest = in.readByte() != 0;
        this.smallIcon = in.readString();
        this.productType = in.readString();
        this.isOneLife = in.readByte() != 0;
        int tmpStoreChannel = in.readInt();
        // An ordinal outside the range of StoreChannel.values() throws
        // ArrayIndexOutOfBoundsException here.
        this.storeChannel = tmpStoreChannel == -1 ? null : StoreChannel.values()[tmpStoreChannel];
    }
}
