/*
 * Exposes generic paging, list, detail and write endpoints, each of which hands the bound request
 * data straight to an injected DefaultService subclass and returns its result. A concrete subclass
 * supplies the type arguments, and these let Spring pick the matching service bean for setService.
 */
package com.s3s.sfp.service.jpa;

import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;
import com.s3s.sfp.service.jpa.dto.DefaultDTO;
import com.s3s.sfp.service.jpa.entiry.DefaultEntity;

import java.util.List;

import lombok.Getter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

public abstract class CommonController<K, E extends DefaultEntity,D extends DefaultDTO<E>, S extends DefaultService<K, E, D, T>, T extends JpaRepository<E, K>>{
	@Getter
	private S service;
	
	@RequestMapping(value = "/getPagingList", method = { RequestMethod.POST, RequestMethod.GET })
	public PagingListDTO<D> getPagingList(D dto, PagingDTO page) throws Exception{
		return service.getPagingList(dto, page);
	}
	
	@RequestMapping(value = "/getList", method = { RequestMethod.POST, RequestMethod.GET })
	public List<D> getList(D dto) throws Exception{
		return service.getList(dto);
	}
	
	@RequestMapping(value = "/getDetail", method = { RequestMethod.POST, RequestMethod.GET })
	public D getDetail(D dto) throws Exception{
		return service.getDetail(dto);
	}
	
	@RequestMapping(value = "/add", method = { RequestMethod.GET, RequestMethod.POST })
	public void add(D dto) throws Exception {
		service.save(dto);
	}
	
	@RequestMapping(value = "/modify", method = { RequestMethod.GET, RequestMethod.POST })
	public void modify(D dto) throws Exception {
		service.patch(dto);
	}
	
	@RequestMapping(value = "/saveList", method = { RequestMethod.GET, RequestMethod.POST })
	public void saveList(@RequestBody List<D> list) throws Exception {
		service.saveList(list);
	}
	
	@RequestMapping(value = "/deleteList", method = { RequestMethod.GET, RequestMethod.POST })
	public void deleteList(@RequestBody List<D> list) throws Exception {
		service.deleteDTOList(list);
	}
	
	@Autowired
	public void setService(final S service) {
		this.service = service;
	}
}
