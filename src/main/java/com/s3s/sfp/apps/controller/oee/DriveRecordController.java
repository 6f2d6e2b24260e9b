/*
 * Exposes REST endpoints under /apps/oee/driverecord that relay OEE drive record queries and edits
 * to DriveRecordService. Every method is a single delegation: reads return the service result, and
 * writes return nothing. No memory reload and no session user stamping follow a write, so the
 * service call is the whole effect. Single add and modify bind their DTO from request parameters,
 * while list writes read a JSON array.
 */
package com.s3s.sfp.apps.controller.oee;

import com.s3s.sfp.apps.service.oee.driverecord.DriveRecordService;
import com.s3s.sfp.apps.service.oee.driverecord.dto.DriveRecordDTO;
import com.s3s.sfp.security.Authority;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * <pre>
 * OEE 가동 레코드에 대한 컨트롤러
 */
@Authority("OEE 가동 레코드")
@RequestMapping("/apps/oee/driverecord")
@RequiredArgsConstructor
@RestController
public class DriveRecordController {

  private final DriveRecordService driveRecordService;

  /**
   * The filter and the PagingDTO share the same request parameters, and the PagingListDTO from the
   * service is returned untouched.
   */
  @RequestMapping(value = "/getPagingList", method = {
      RequestMethod.POST,
      RequestMethod.GET
  })
  public PagingListDTO<DriveRecordDTO> getDriveRecordPagingList(DriveRecordDTO vo, PagingDTO page)
      throws Exception {
    return driveRecordService.getPagingList(vo, page);
  }

  @RequestMapping(value = "/getList", method = {
      RequestMethod.POST,
      RequestMethod.GET
  })
  public List<DriveRecordDTO> getDriveRecordList(DriveRecordDTO vo)
      throws Exception {
    return driveRecordService.getList(vo);
  }

  @RequestMapping(value = "/add", method = {RequestMethod.GET, RequestMethod.POST})
  public void addDriveRecord(DriveRecordDTO vo) throws Exception {
    // With no @RequestBody, the fields come from query or form parameters.
    driveRecordService.add(vo);
  }

  @RequestMapping(value = "/modify", method = {RequestMethod.GET, RequestMethod.POST})
  public void modifyDriveRecord(DriveRecordDTO vo) throws Exception {
    driveRecordService.modify(vo);
  }

  @RequestMapping(value = "/saveList", method = {RequestMethod.GET, RequestMethod.POST})
  public void saveDriveRecordList(@RequestBody List<DriveRecordDTO> list) throws Exception {
    driveRecordService.saveList(list);
  }

  @RequestMapping(value = "/deleteList", method = {RequestMethod.GET, RequestMethod.POST})
  public void deleteDriveRecordList(@RequestBody List<DriveRecordDTO> list)
      throws Exception {
    // The list is forwarded as parsed, and an empty array still reaches the service.
    driveRecordService.deleteList(list);
  }
}
