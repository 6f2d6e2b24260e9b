/*
 * Downtime cause DTO extended with oeeDriveSec, drive start and end date strings, and
 * methodAction. It is both the filter type and the row type of the DowntimeCauseMapper list query.
 */
package com.s3s.sfp.apps.service.oee.downtimecause;

import com.s3s.sfp.apps.service.oee.downtimecause.dto.DowntimeCauseDTO;

public class DowntimeCauseVO extends DowntimeCauseDTO {

    /**
     * Integer rather than int, so it stays null when not set.
     */
    private Integer oeeDriveSec;
    private String oeeDriveSDate, oeeDriveEDate, methodAction;

    public Integer getOeeDriveSec() {
        return oeeDriveSec;
    }

    public String getOeeDriveSDate() {
        return oeeDriveSDate;
    }

    public String getOeeDriveEDate() {
        return oeeDriveEDate;
    }

    public String getMethodAction() {
        return methodAction;
    }

    public void setOeeDriveSec(final Integer oeeDriveSec) {
        this.oeeDriveSec = oeeDriveSec;
    }

    public void setOeeDriveSDate(final String oeeDriveSDate) {
        this.oeeDriveSDate = oeeDriveSDate;
    }

    public void setOeeDriveEDate(final String oeeDriveEDate) {
        this.oeeDriveEDate = oeeDriveEDate;
    }

    public void setMethodAction(final String methodAction) {
        this.methodAction = methodAction;
    }
}
