/*
 * Transfer object for Variable rows, tied to the entity type through DefaultDTO. Besides the five
 * variable columns it carries the delete flag and the registration and modification ids and times
 * that the entity inherits. The times are held as java.util.Date, whereas QVariable exposes them
 * as LocalDateTime paths. VariableService fills one with setters and passes it to the inherited
 * patch method. The nested builder and the ten-argument constructor are the other two ways to fill
 * an instance, and build simply forwards the builder's values to that constructor.
 */
package com.s3s.sfp.apps.service.sys.variable;

import com.s3s.sfp.service.jpa.dto.DefaultDTO;

import java.util.Date;

public class VariableDTO extends DefaultDTO<Variable> {

    private Long variableId;
    /**
     * Group code and code together name one setting; doAutoRemoveSet sets both, plus a value,
     * before each patch and leaves the id null.
     */
    private String variableGroupCd;
    private String variableCd;
    private String variableValue;
    private String variableDesc;

    /**
     * Delete flag copied from the logically deleted entity; it is a String, not a boolean.
     */
    private String delYn;
    private String regId;
    /**
     * Date rather than LocalDateTime, so a conversion is needed wherever these times are copied to
     * or from the LocalDateTime fields that QVariable describes.
     */
    private Date regDt;
    private String modId;
    private Date modDt;

    /**
     * Returns a new builder on each call, so separate builders never share state.
     */
    public static VariableDTOBuilder builder() {
        return new VariableDTOBuilder();
    }

    public Long getVariableId() {
        return this.variableId;
    }

    public String getVariableGroupCd() {
        return this.variableGroupCd;
    }

    public String getVariableCd() {
        return this.variableCd;
    }

    public String getVariableValue() {
        return this.variableValue;
    }

    public String getVariableDesc() {
        return this.variableDesc;
    }

    public String getDelYn() {
        return this.delYn;
    }

    public String getRegId() {
        return this.regId;
    }

    public Date getRegDt() {
        return this.regDt;
    }

    public String getModId() {
        return this.modId;
    }

    public Date getModDt() {
        return this.modDt;
    }

    public void setVariableId(final Long variableId) {
        this.variableId = variableId;
    }

    public void setVariableGroupCd(final String variableGroupCd) {
        this.variableGroupCd = variableGroupCd;
    }

    public void setVariableCd(final String variableCd) {
        this.variableCd = variableCd;
    }

    public void setVariableValue(final String variableValue) {
        this.variableValue = variableValue;
    }

    public void setVariableDesc(final String variableDesc) {
        this.variableDesc = variableDesc;
    }

    public void setDelYn(final String delYn) {
        this.delYn = delYn;
    }

    public void setRegId(final String regId) {
        this.regId = regId;
    }

    public void setRegDt(final Date regDt) {
        this.regDt = regDt;
    }

    public void setModId(final String modId) {
        this.modId = modId;
    }

    public void setModDt(final Date modDt) {
        this.modDt = modDt;
    }

    /**
     * Assigns all ten fields by position. The order must match what VariableDTOBuilder.build
     * passes, because several neighbouring parameters are Strings, and swapping two of them would
     * still compile.
     */
    public VariableDTO(final Long variableId, final String variableGroupCd, final String variableCd, final String variableValue, final String variableDesc, final String delYn, final String regId, final Date regDt, final String modId, final Date modDt) {
        this.variableId = variableId;
        this.variableGroupCd = variableGroupCd;
        this.variableCd = variableCd;
        this.variableValue = variableValue;
        this.variableDesc = variableDesc;
        this.delYn = delYn;
        this.regId = regId;
        this.regDt = regDt;
        this.modId = modId;
        this.modDt = modDt;
    }

    /**
     * No-argument constructor for frameworks and for the setter style that VariableService uses.
     */
    public VariableDTO() {
    }

    /**
     * Follows the same pattern as Variable.VariableBuilder, with the five audit fields added; any
     * value not set reaches the DTO as null.
     */
    public static class VariableDTOBuilder {
        private Long variableId;
        private String variableGroupCd;
        private String variableCd;
        private String variableValue;
        private String variableDesc;
        private String delYn;
        private String regId;
        private Date regDt;
        private String modId;
        private Date modDt;

        VariableDTOBuilder() {
        }

        public VariableDTOBuilder variableId(final Long variableId) {
            this.variableId = variableId;
            return this;
        }

        public VariableDTOBuilder variableGroupCd(final String variableGroupCd) {
            this.variableGroupCd = variableGroupCd;
            return this;
        }

        public VariableDTOBuilder variableCd(final String variableCd) {
            this.variableCd = variableCd;
            return this;
        }

        public VariableDTOBuilder variableValue(final String variableValue) {
            this.variableValue = variableValue;
            return this;
        }

        public VariableDTOBuilder variableDesc(final String variableDesc) {
            this.variableDesc = variableDesc;
            return this;
        }

        public VariableDTOBuilder delYn(final String delYn) {
            this.delYn = delYn;
            return this;
        }

        public VariableDTOBuilder regId(final String regId) {
            this.regId = regId;
            return this;
        }

        public VariableDTOBuilder regDt(final Date regDt) {
            this.regDt = regDt;
            return this;
        }

        public VariableDTOBuilder modId(final String modId) {
            this.modId = modId;
            return this;
        }

        public VariableDTOBuilder modDt(final Date modDt) {
            this.modDt = modDt;
            return this;
        }

        /**
         * Creates a new DTO from the builder's current state on every call, so one builder can
         * produce several DTOs.
         */
        public VariableDTO build() {
            return new VariableDTO(variableId, variableGroupCd, variableCd, variableValue, variableDesc, delYn, regId, regDt, modId, modDt);
        }

        @Override
        public String toString() {
            // Includes every collected value, the audit ids and dates as well.
            return "VariableDTO.VariableDTOBuilder(variableId=" + variableId + ", variableGroupCd=" + variableGroupCd + ", variableCd=" + variableCd + ", variableValue=" + variableValue + ", variableDesc=" + variableDesc + ", delYn=" + delYn + ", regId=" + regId + ", regDt=" + regDt + ", modId=" + modId + ", modDt=" + modDt + ")";
        }
    }
}
