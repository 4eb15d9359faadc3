/*
 * Self-typed builder base: B is the concrete builder, so the shared setters return it and chaining
 * keeps subclass methods available.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.base;

public abstract class BaseRetailerParamBuilder<B extends BaseRetailerParamBuilder<B,P>,P extends BaseRetailerParam> {
    private String exchangeIdentification;
    private String cashierIdentification;
    private boolean runInBackground;

    @SuppressWarnings("unchecked")
    public B exchangeIdentification(String exchangeIdentification){
        this.exchangeIdentification = exchangeIdentification;
        return (B)this;
    }
    @SuppressWarnings("unchecked")
    public B cashierIdentification(String cashierIdentification){
        this.cashierIdentification = cashierIdentification;
        return (B)this;
    }

    @SuppressWarnings("unchecked")
    public B runInBackground(boolean isRunInBackground){
        this.runInBackground = isRunInBackground;
        return (B)this;
    }



    /**
     * Validation runs before doBuild, so an IllegalArgumentException stops construction. The
     * common fields are applied after doBuild and overwrite any values it set for them.
     */
    public P build() throws IllegalArgumentException {
        doCheckParam();
        P p = doBuild();
        // An id never set stays null, so Exchange later generates the exchange id.
        p.exchangeIdentification = this.exchangeIdentification;
        p.cashierIdentification = this.cashierIdentification;
        p.setRunInBackground(this.runInBackground);
        return p;
    }

    /**
     * Lets subclasses run the validation without building anything.
     */
    protected void checkParam() throws IllegalArgumentException {
        doCheckParam();
    }

    protected abstract P doBuild();

    protected abstract void doCheckParam() throws IllegalArgumentException;
}
