/*
 * Immutable register record of device identity, a key and value pair, a simulator flag, isLogin
 * and registerElectricQuantity, all fixed by the constructor. Most getters replace null or empty
 * strings with "" and a null cellPhoneType with false.
 */
package com.valrelin.xxlive.op.bean;

/**
 * OP注册打点Bean
 */
public class OPRegisterBean {

    private Boolean cellPhoneType;
    private String equipmentNumber;
    private String secretKey;
    private String secretValue;
    private String isSimulator;
    private String isLogin;
    private String registerElectricQuantity;

    public OPRegisterBean( Boolean cellPhoneType, String equipmentNumber, String secretKey, String secretValue, String isSimulator, String isLogin, String registerElectricQuantity ) {
        this.cellPhoneType = cellPhoneType;
        this.equipmentNumber = equipmentNumber;
        this.secretKey = secretKey;
        this.secretValue = secretValue;
        this.isSimulator = isSimulator;
        this.isLogin = isLogin;
        this.registerElectricQuantity = registerElectricQuantity;
    }

    /**
     * isLogin is a String rather than a Boolean; a null or empty value reads as "".
     */
    public String getIsLogin() {
        return ( isLogin == null || isLogin.length() == 0 ) ? "" : isLogin;
    }

    public String getIsSimulator() {
        return ( isSimulator == null || isSimulator.length() == 0 ) ? "" : isSimulator;
    }

    /**
     * For example, constructing with cellPhoneType null yields false here.
     */
    public Boolean getCellPhoneType() {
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

    /**
     * Unlike the other getters, this returns the field unchanged, so it may be null or empty, and
     * callers must handle both cases.
     */
    public String getRegisterElectricQuantity() {
        return registerElectricQuantity;
    }
}
