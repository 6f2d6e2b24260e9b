/*
 * Abstract web controller that maps six request paths, under any mapping its subclass declares, to
 * the matching methods of an injected DefaultService, tying the DTO, service and mapper types
 * together through its type parameters. Each path accepts both GET and POST. The two read
 * endpoints bind their DTO from request parameters, while the four write endpoints read a JSON
 * body and return no body.
 */
package com.s3s.sfp.service.mybatis;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

public abstract class CommonController<
        T extends CrudModeDTO,
        S extends DefaultService<T, M>,
        M extends DefaultMapper<T>
        >{

   /**
    * Filled by Spring through the setter below with the service bean that matches the subclass's
    * S.
    */
   private S service;

    @RequestMapping(value = "/getPagingList", method = {RequestMethod.POST, RequestMethod.GET})
    public PagingListDTO<T> getPagingList(T vo, PagingDTO page) throws Exception {
        return this.service.getPagingList(vo, page);
    }

    @RequestMapping(value = "/getList", method = {RequestMethod.POST, RequestMethod.GET})
    public List<T> getList(T vo) throws Exception {
        return this.service.getList(vo);
    }

    @RequestMapping(value = "/add", method = {RequestMethod.GET, RequestMethod.POST})
    public void add(@RequestBody T vo) throws Exception {
        this.service.add(vo);
    }

    @RequestMapping(value = "/modify", method = {RequestMethod.GET, RequestMethod.POST})
    public void modify(@RequestBody T vo) throws Exception {
        this.service.modify(vo);
    }

    @RequestMapping(value = "/saveList", method = {RequestMethod.GET, RequestMethod.POST})
    public void save(@RequestBody List<T> list) throws Exception {
        this.service.saveList(list);
    }

    @RequestMapping(value = "/deleteList", method = {RequestMethod.GET, RequestMethod.POST})
    public void deleteList(@RequestBody List<T> list) throws Exception {
        this.service.deleteList(list);
    }

    /** GETTER/SETTER ---------------------------------------------------------------------------------------------*/
    public S getService() {
        return this.service;
    }

    @Autowired
    public void setService(final S service) {
        this.service = service;
    }
}
