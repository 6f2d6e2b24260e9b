/*
 * Spring Data repository for Variable entities keyed by Long. Each declared method is a derived
 * query whose filter and ordering come from its name.
 */
package com.s3s.sfp.apps.service.sys.variable;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface VariableRepository extends JpaRepository<Variable, Long> {

    public List<Variable> findByVariableGroupCd(final String variableGroupCd);

    /**
     * The delete variant returns how many rows it removed; the remove variant returns the removed
     * entities themselves.
     */
    public long deleteByVariableValue(final String variableValue);

    public List<Variable> removeByVariableValue(final String variableValue);

    public long countByVariableValue(final String variableValue);

    public List<Variable> findByVariableValue(final String variableValue);

    /**
     * Same filter as findByVariableValue, with the results sorted ascending by variableCd.
     */
    public List<Variable> findByVariableValueOrderByVariableCdAsc(final String variableValue);

}
