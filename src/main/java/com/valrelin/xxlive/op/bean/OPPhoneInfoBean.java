/*
 * Collects a device snapshot: appVersions, systemVersions, phoneBrand, phoneModel,
 * phoneNetworkType, phoneInsideIp, latitude and longitude, pixel, phoneCopyText, isSimulator and
 * secretValue, plus channelCode and inviteCode, which only the Builder path fills. A bean comes
 * from either the fifteen-argument constructor or from chaining Builder setters and calling build,
 * which copies every Builder field into a new instance. The outer class has no setters, so its
 * contents are fixed once built. Getters replace null or empty strings with "", a null Boolean
 * with false and a null coordinate with 0.0.
 */
package com.valrelin.xxlive.op.bean;

/**
 * 手机信息Bean
 */
public class OPPhoneInfoBean {

    private String appVersions;
    private Boolean cellPhoneType;
    private String equipmentNumber;
    private Double latitude;
    private Double longitude;
    private String phoneBrand;
    private String phoneCopyText;
    private String phoneInsideIp;
    private String phoneModel;
    private String phoneNetworkType;
    private String phoneSystem;
    private String secretValue;
    private String systemVersions;
    private String isSimulator;
    private String pixel;
    private String channelCode;
    private String inviteCode;

    /**
     * Takes every field except channelCode and inviteCode, so those stay null on beans made this
     * way. Arguments must follow the parameter order exactly, because with fifteen mostly String
     * parameters the compiler cannot catch two swapped values.
     */
    public OPPhoneInfoBean( String appVersions, Boolean cellPhoneType, String equipmentNumber, Double latitude, Double longitude, String phoneBrand, String phoneCopyText, String phoneInsideIp, String phoneModel, String phoneNetworkType, String phoneSystem, String secretValue, String systemVersions, String isSimulator, String pixel ) {
        this.appVersions = appVersions;
        this.cellPhoneType = cellPhoneType;
        this.equipmentNumber = equipmentNumber;
        this.latitude = latitude;
        this.longitude = longitude;
        this.phoneBrand = phoneBrand;
        this.phoneCopyText = phoneCopyText;
        this.phoneInsideIp = phoneInsideIp;
        this.phoneModel = phoneModel;
        this.phoneNetworkType = phoneNetworkType;
        this.phoneSystem = phoneSystem;
        this.secretValue = secretValue;
        this.systemVersions = systemVersions;
        this.isSimulator = isSimulator;
        this.pixel = pixel;
    }

    /**
     * Fluent collector whose fields all start null. Each setter stores its argument and returns
     * this so calls can chain, and any field left unset reaches the bean as null, where the
     * getters then default it.
     */
    public static class Builder {
        private String appVersions;
        private Boolean cellPhoneType;
        private String equipmentNumber;
        private Double latitude;
        private Double longitude;
        private String phoneBrand;
        private String phoneCopyText;
        private String phoneInsideIp;
        private String phoneModel;
        private String phoneNetworkType;
        private String phoneSystem;
        private String secretValue;
        private String systemVersions;
        private String isSimulator;
        private String pixel;
        private String channelCode;
        private String inviteCode;

        public Builder() {
        }

        public Builder setAppVersions( String appVersions ) {
            this.appVersions = appVersions;
            return this;
        }

        public Builder setCellPhoneType( Boolean cellPhoneType ) {
            this.cellPhoneType = cellPhoneType;
            return this;
        }

        public Builder setEquipmentNumber( String equipmentNumber ) {
            this.equipmentNumber = equipmentNumber;
            return this;
        }

        /**
         * Accepts null; the built bean then reports 0.0, which cannot be told apart from a real
         * zero latitude.
         */
        public Builder setLatitude( Double latitude ) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude( Double longitude ) {
            this.longitude = longitude;
            return this;
        }

        public Builder setPhoneBrand( String phoneBrand ) {
            this.phoneBrand = phoneBrand;
            return this;
        }

        public Builder setPhoneCopyText( String phoneCopyText ) {
            this.phoneCopyText = phoneCopyText;
            return this;
        }

        public Builder setPhoneInsideIp( String phoneInsideIp ) {
            this.phoneInsideIp = phoneInsideIp;
            return this;
        }

        public Builder setPhoneModel( String phoneModel ) {
            this.phoneModel = phoneModel;
            return this;
        }

        public Builder setPhoneNetworkType( String phoneNetworkType ) {
            this.phoneNetworkType = phoneNetworkType;
            return this;
        }

        public Builder setPhoneSystem( String phoneSystem ) {
            this.phoneSystem = phoneSystem;
            return this;
        }

        public Builder setSecretValue( String secretValue ) {
            this.secretValue = secretValue;
            return this;
        }

        public Builder setSystemVersions( String systemVersions ) {
            this.systemVersions = systemVersions;
            return this;
        }

        public Builder setIsSimulator( String isSimulator ) {
            this.isSimulator = isSimulator;
            return this;
        }

        public Builder setPixel( String pixel ) {
            this.pixel = pixel;
            return this;
        }

        /**
         * Channel and invite codes can be supplied only here, not through the fifteen-argument
         * constructor.
         */
        public Builder setChannelCode( String channelCode ) {
            this.channelCode = channelCode;
            return this;
        }

        public Builder setInviteCode( String inviteCode ) {
            this.inviteCode = inviteCode;
            return this;
        }

        /**
         * Each call makes a fresh bean from the Builder's current state, so one Builder can
         * produce several beans. Setting a Builder field after build does not alter beans already
         * made, because each bean holds its own field references.
         */
        public OPPhoneInfoBean build() {
            return new OPPhoneInfoBean( this );
        }
    }


    /**
     * Public, so it can also be called directly with a Builder. The outer class may read the
     * nested Builder's private fields, and this copies all seventeen without checks or defaults.
     */
    public OPPhoneInfoBean( Builder builder ) {
        appVersions = builder.appVersions;
        cellPhoneType = builder.cellPhoneType;
        equipmentNumber = builder.equipmentNumber;
        latitude = builder.latitude;
        longitude = builder.longitude;
        phoneBrand = builder.phoneBrand;
        phoneCopyText = builder.phoneCopyText;
        phoneInsideIp = builder.phoneInsideIp;
        phoneModel = builder.phoneModel;
        phoneNetworkType = builder.phoneNetworkType;
        phoneSystem = builder.phoneSystem;
        secretValue = builder.secretValue;
        systemVersions = builder.systemVersions;
        isSimulator = builder.isSimulator;
        pixel = builder.pixel;
        channelCode = builder.channelCode;
        inviteCode = builder.inviteCode;
    }

    /**
     * Getters default at read time and leave the stored field as it is; for example a Builder
     * given setPixel("") yields getPixel() "", the same as never calling setPixel.
     */
    public String getPixel() {
        return ( pixel == null || pixel.length() == 0 ) ? "" : pixel;
    }

    public String getIsSimulator() {
        return ( isSimulator == null || isSimulator.length() == 0 ) ? "" : isSimulator;
    }

    public String getAppVersions() {
        return ( appVersions == null || appVersions.length() == 0 ) ? "" : appVersions;
    }

    /**
     * Null becomes false, so a bean built without setCellPhoneType reads as false, not null.
     */
    public Boolean getCellPhoneType() {
        return cellPhoneType == null ? false : cellPhoneType;
    }

    public String getEquipmentNumber() {
        return ( equipmentNumber == null || equipmentNumber.length() == 0 ) ? "" : equipmentNumber;
    }

    /**
     * Example: new Builder().build().getLatitude() returns 0.0 because the Builder field was never
     * set.
     */
    public Double getLatitude() {
        return latitude == null ? 0.0 : latitude;
    }

    public Double getLongitude() {
        return longitude == null ? 0.0 : longitude;
    }

    public String getPhoneBrand() {
        return ( phoneBrand == null || phoneBrand.length() == 0 ) ? "" : phoneBrand;
    }

    public String getPhoneCopyText() {
        return ( phoneCopyText == null || phoneCopyText.length() == 0 ) ? "" : phoneCopyText;
    }

    public String getPhoneInsideIp() {
        return ( phoneInsideIp == null || phoneInsideIp.length() == 0 ) ? "" : phoneInsideIp;
    }

    public String getPhoneModel() {
        return ( phoneModel == null || phoneModel.length() == 0 ) ? "" : phoneModel;
    }

    public String getPhoneNetworkType() {
        return ( phoneNetworkType == null || phoneNetworkType.length() == 0 ) ? "" : phoneNetworkType;
    }

    public String getPhoneSystem() {
        return ( phoneSystem == null || phoneSystem.length() == 0 ) ? "" : phoneSystem;
    }

    public String getSecretValue() {
        return ( secretValue == null || secretValue.length() == 0 ) ? "" : secretValue;
    }

    public String getSystemVersions() {
        return ( systemVersions == null || systemVersions.length() == 0 ) ? "" : systemVersions;
    }
}
