/*
 * Immutable record of device identity, a key and value pair and a simulator flag, set once by the
 * constructor and offering no setters. Each String getter turns null or empty into "", and
 * getCellPhoneType turns null into false, so readers never receive null.
 */
package com.valrelin.xxlive.op.bean;

/**
 * 首次安装Bean
 */
public class OPInstallBean {

    private Boolean cellPhoneType;
    private String equipmentNumber;
    private String secretKey;
    private String secretValue;
    private String isSimulator;

    public OPInstallBean( Boolean cellPhoneType, String equipmentNumber, String secretKey, String secretValue, String isSimulator ) {
        this.cellPhoneType = cellPhoneType;
        this.equipmentNumber = equipmentNumber;
        this.secretKey = secretKey;
        this.secretValue = secretValue;
        this.isSimulator = isSimulator;
    }

    public String getIsSimulator() {
        return ( isSimulator == null || isSimulator.length() == 0 ) ? "" : isSimulator;
    }

    public Boolean getCellPhoneType() {
        // For example, constructing with cellPhoneType null makes this return false rather than
        // null, which keeps callers that unbox the result from failing.
        return cellPhoneType == null ? false : cellPhoneType;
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
