/*
 * Carries one incident record: device identity fields, a key and value pair, a simulator flag and
 * an incident code. The code is an arbitrary String, and the INCIDENT_ constants offer ready
 * values for it. Unlike the other beans here, the getters return fields exactly as stored, with no
 * null-to-empty replacement, and the setters let any field change after construction.
 */
package com.valrelin.xxlive.op.bean;

/**
 * 打点事件Bean
 */
public class OPIncidentBean {

    /**
     * String codes for the incident field; nothing in this class compares incident against them,
     * so an unlisted code is stored as given.
     */
    public static final String INCIDENT_CA = "CA";
    public static final String INCIDENT_RF = "RF";
    public static final String INCIDENT_LLS = "LLS";
    public static final String INCIDENT_CGN = "CGN";
    public static final String INCIDENT_CTL = "CTL";
    public static final String INCIDENT_CWL = "CWL";
    public static final String INCIDENT_PAY = "PAY";
    public static final String INCIDENT_M5 = "M5";
    public static final String INCIDENT_M10 = "M10";
    public static final String INCIDENT_M15 = "M15";
    public static final String INCIDENT_F1 = "F1";

    private String secretKey;
    private String secretValue;
    private String equipmentNumber;
    /**
     * Primitive boolean here, unlike the nullable Boolean in the sibling beans, so isCellPhoneType
     * needs no null default.
     */
    private boolean cellPhoneType;
    private String isSimulator;
    private String incident;

    public OPIncidentBean(String secretKey, String secretValue, String equipmentNumber, boolean cellPhoneType, String isSimulator, String incident  ) {
        this.secretKey = secretKey;
        this.secretValue = secretValue;
        this.equipmentNumber = equipmentNumber;
        this.cellPhoneType = cellPhoneType;
        this.isSimulator = isSimulator;
        this.incident = incident;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey( String secretKey ) {
        this.secretKey = secretKey;
    }

    public String getSecretValue() {
        return secretValue;
    }

    public void setSecretValue( String secretValue ) {
        this.secretValue = secretValue;
    }

    public String getEquipmentNumber() {
        return equipmentNumber;
    }

    public void setEquipmentNumber( String equipmentNumber ) {
        this.equipmentNumber = equipmentNumber;
    }

    public boolean isCellPhoneType() {
        return cellPhoneType;
    }

    public void setCellPhoneType( boolean cellPhoneType ) {
        this.cellPhoneType = cellPhoneType;
    }

    public String getIsSimulator() {
        return isSimulator;
    }

    public void setIsSimulator( String isSimulator ) {
        this.isSimulator = isSimulator;
    }

    /**
     * Returns the code as stored; it may be null or empty, since neither the constructor nor
     * setIncident checks it.
     */
    public String getIncident() {
        return incident;
    }

    public void setIncident( String incident ) {
        this.incident = incident;
    }
}
