/*
 * JPA entity for one row of the sys_variable table: a setting named by a group code and a code,
 * with a string value and a description. It extends LogicalDeleteEntity, which supplies the delete
 * flag and the registration and modification fields that QVariable exposes. Instances come from
 * the no-argument constructor, the all-fields constructor or the nested builder, and the builder
 * delegates to the all-fields constructor.
 */
package com.s3s.sfp.apps.service.sys.variable;

import com.s3s.sfp.service.jpa.entiry.LogicalDeleteEntity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "sys_variable")
public class Variable extends LogicalDeleteEntity {
    /**
     * The database assigns the id on insert (IDENTITY strategy), so a new entity keeps a null id
     * until it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long variableId;
    /**
     * VariableRepository.findByVariableGroupCd uses this column to select every row of one group.
     */
    private String variableGroupCd;
    private String variableCd;
    /**
     * The value is always a string, whatever it represents; VariableService reads sys_variable
     * values through MemoryManager and splits a time value on its colons.
     */
    private String variableValue;
    private String variableDesc;

    public static VariableBuilder builder() {
        return new VariableBuilder();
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

    /**
     * Assigns all five fields exactly as given, the id included; VariableBuilder.build passes its
     * collected values in this same order.
     */
    public Variable(final Long variableId, final String variableGroupCd, final String variableCd, final String variableValue, final String variableDesc) {
        this.variableId = variableId;
        this.variableGroupCd = variableGroupCd;
        this.variableCd = variableCd;
        this.variableValue = variableValue;
        this.variableDesc = variableDesc;
    }

    /**
     * No-argument constructor that JPA uses when it creates instances from loaded rows.
     */
    public Variable() {
    }

    /**
     * Collects field values and hands them to the all-fields constructor in build; any field left
     * unset stays null. Each setter returns the builder, so calls can be chained.
     */
    public static class VariableBuilder {
        private Long variableId;
        private String variableGroupCd;
        private String variableCd;
        private String variableValue;
        private String variableDesc;

        VariableBuilder() {
        }

        public VariableBuilder variableId(final Long variableId) {
            this.variableId = variableId;
            return this;
        }

        public VariableBuilder variableGroupCd(final String variableGroupCd) {
            this.variableGroupCd = variableGroupCd;
            return this;
        }

        public VariableBuilder variableCd(final String variableCd) {
            this.variableCd = variableCd;
            return this;
        }

        public VariableBuilder variableValue(final String variableValue) {
            this.variableValue = variableValue;
            return this;
        }

        public VariableBuilder variableDesc(final String variableDesc) {
            this.variableDesc = variableDesc;
            return this;
        }

        /**
         * Creates a new Variable on every call; the builder keeps its values, so it can produce
         * several entities.
         */
        public Variable build() {
            return new Variable(variableId, variableGroupCd, variableCd, variableValue, variableDesc);
        }

        @Override
        public String toString() {
            // Lists the values the builder has collected, not those of any entity it has built.
            return "Variable.VariableBuilder(variableId=" + variableId + ", variableGroupCd=" + variableGroupCd + ", variableCd=" + variableCd + ", variableValue=" + variableValue + ", variableDesc=" + variableDesc + ")";
        }
    }
}
