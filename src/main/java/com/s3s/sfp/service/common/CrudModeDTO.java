/*
 * Carries a CRUD mode, a row number, string date-range search bounds and a table key.
 */
package com.s3s.sfp.service.common;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CrudModeDTO extends CommonDTO {
    private String crudMode;
    private int rowNum;
    private String searchStartDt;
    private String searchEndDt;
    private String tableKey;
}
