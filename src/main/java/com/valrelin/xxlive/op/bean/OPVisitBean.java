/*
 * Immutable visit record holding device identity, a key and value pair, a simulator flag and
 * createTime, all set once by the constructor. String getters turn null or empty into "", and
 * getCellPhoneType turns null into false.
 */
package com.valrelin.xxlive.op.bean;

/**
 * op访问Bean
 */
public class OPVisitBean {

    private Boolean cellPhoneType;
    /**
     * Primitive long, so unlike the other fields it cannot be null and needs no default;
     * getCreateTime returns it unchanged, zero or negative values included.
     */
    private long createTime;
    private String equipmentNumber;
    private String secretKey;
    private String secretValue;
    private String isSimulator;

    public OPVisitBean( Boolean cellPhoneType, long createTime, String equipmentNumber, String secretKey, String secretValue, String isSimulator ) {
        this.cellPhoneType = cellPhoneType;
        this.createTime = createTime;
        this.equipmentNumber = equipmentNumber;
        this.secretKey = secretKey;
        this.secretValue = secretValue;
        this.isSimulator = isSimulator;
    }

    public String getIsSimulator() {
        return ( isSimulator == null || isSimulator.length() == 0 ) ? "" : isSimulator;
    }

    public Boolean getCellPhoneType() {
        return cellPhoneType == null ? false : cellPhoneType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getEquipmentNumber() {
        return ( equipmentNumber == null || equipmentNumber.length() == 0 ) ? "" : equipmentNumber;
    }

    public String getSecretKey() {
        return ( secretKey == null || secretKey.length() == 0 ) ? "" : secretKey;
    }

    public String getSecretValue() {
        return ( secretValue == null || secretValue.length() == 0 ) ? "" : secretValue;
    }
}
