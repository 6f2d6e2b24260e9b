/*
 * Base for Querydsl repositories that builds optional predicates. Each comparison helper returns
 * null when its value is null, or when its list is null or empty, so passing the results to
 * where(...) simply drops unset filters. The two NullToZero helpers instead compare against
 * another column, treating a null there as 0, and always return a predicate.
 */
package com.s3s.sfp.service.jpa;

import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.core.types.dsl.CaseBuilder;
import com.querydsl.core.types.dsl.NumberExpression;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;
import com.s3s.sfp.tools.ListTools;

import java.util.List;

import org.springframework.data.jpa.repository.support.QuerydslRepositorySupport;

public abstract class SfpQuerydslRepositorySupport extends QuerydslRepositorySupport {
	public SfpQuerydslRepositorySupport(Class<?> domainClass) {
		super(domainClass);
	}

	protected BooleanExpression eq(StringPath ex, String val) {
		return val == null ? null : ex.eq(val);
	}
	
	protected BooleanExpression like(StringPath ex, String val) {
		// Wraps the value in % on both sides, so "ab" becomes "%ab%". Any % or _ inside the value
		// still act as wildcards.
		return val == null ? null : ex.like("%"+val+"%");
	}
	
	protected BooleanExpression eq(NumberPath ex, Number val) {
		return val == null ? null : ex.eq(val);
	}
	
	protected BooleanExpression gt(StringPath ex, String val) {
		return val == null ? null : ex.gt(val);
	}
	
	protected BooleanExpression gt(NumberPath ex, Number val) {
		return val == null ? null : ex.gt(val);
	}

    protected BooleanExpression gtNullToZero(NumberPath ex, NumberPath val) {
        // A null val column is compared as 0, so an ex value of 5 against a null val becomes 5 >
        // 0, which is true.
        NumberExpression<Integer> casex = new CaseBuilder().when(val.isNull()).then(0).otherwise(val);

        return ex.gt(casex);
    }
	
	protected BooleanExpression lt(StringPath ex, String val) {
		return val == null ? null : ex.lt(val);
	}
	
	protected BooleanExpression lt(NumberPath ex, Number val) {
		return val == null ? null : ex.lt(val);
	}

    protected BooleanExpression ltNullToZero(NumberPath ex, NumberPath val) {
        NumberExpression<Integer> casex = new CaseBuilder().when(val.isNull()).then(0).otherwise(val);

        return ex.lt(casex);
    }
	
	protected BooleanExpression goe(StringPath ex, String val) {
		return val == null ? null : ex.goe(val);
	}
	
	protected BooleanExpression goe(NumberPath ex, Number val) {
		return val == null ? null : ex.goe(val);
	}

	protected BooleanExpression loe(StringPath ex, String val) {
		return val == null ? null : ex.loe(val);
	}
	
	protected BooleanExpression loe(NumberPath ex, Number val) {
		return val == null ? null : ex.loe(val);
	}
	
	protected BooleanExpression in(StringPath ex, String val) {
		// The single-value form matches only that one value, the same as eq.
		return val == null ? null : ex.in(val);
	}
	
	protected BooleanExpression in(StringPath ex, List<String> val) {
		// A list that ListTools.isNullOrEmpty reports as null or empty gives no filter rather than
		// an empty IN.
		return ListTools.isNullOrEmpty(val) ? null : ex.in(val);
	}
	
	protected BooleanExpression notIn(StringPath ex, String val) {
		return val == null ? null : ex.notIn(val);
	}
	
	protected BooleanExpression notIn(StringPath ex, List<String> val) {
		return ListTools.isNullOrEmpty(val) ? null : ex.notIn(val);
	}
}
