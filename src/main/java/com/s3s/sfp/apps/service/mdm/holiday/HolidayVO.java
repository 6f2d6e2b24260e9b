package com.s3s.sfp.apps.service.mdm.holiday;

import com.s3s.sfp.apps.service.mdm.holiday.dto.HolidayDTO;

/**
 * Adds no members to HolidayDTO; same fields and lookups.
 */
public class HolidayVO extends HolidayDTO {

}
