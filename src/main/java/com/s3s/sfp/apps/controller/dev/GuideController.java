/*
 * Serves guide records over HTTP under /apps/dev/guide. Each handler passes its bound input
 * straight to the injected GuideService and returns the service result as the response body. Reads
 * bind a GuideVO filter, single writes bind a GuideDTO, and the batch endpoints read a JSON array.
 * One more endpoint returns the guides shaped as tree nodes.
 */
package com.s3s.sfp.apps.controller.dev;

import com.s3s.sfp.apps.service.dev.guide.GuideService;
import com.s3s.sfp.apps.service.dev.guide.GuideVO;
import com.s3s.sfp.apps.service.dev.guide.dto.GuideDTO;
import com.s3s.sfp.security.Authority;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;
import com.s3s.sfp.service.mybatis.vo.TreeVO;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Authority("가이드")
@RequestMapping("/apps/dev/guide")
@RequiredArgsConstructor
public class GuideController {
    
    /**
     * Injected through the Lombok-generated constructor, because the field is final and the class
     * carries RequiredArgsConstructor.
     */
    private final GuideService guideService;

    /**
     * Neither parameter is annotated, so Spring binds both the filter and the PagingDTO from the
     * same query or form parameters.
     */
    @RequestMapping(value="/getPagingList", method= {RequestMethod.POST, RequestMethod.GET})
    public PagingListDTO<GuideVO> getPagingList (GuideVO vo, PagingDTO page) throws Exception {
        return guideService.getPagingList(vo, page);
    }
    
    @RequestMapping(value="/getList", method= {RequestMethod.POST, RequestMethod.GET})
    public List<GuideVO> getList (GuideVO vo) throws Exception {
        return guideService.getList(vo);
    }
    
    @RequestMapping(value="/add", method= {RequestMethod.GET, RequestMethod.POST})
    public void add (GuideDTO vo) throws Exception {
        guideService.add(vo);
    }
    /**
     * The method returns void, so a successful call answers with an empty body. Exceptions from
     * the service go to Spring's exception handling.
     */
    @ResponseBody
    @RequestMapping(value="/modify", method= {RequestMethod.GET, RequestMethod.POST})
    public void modify (GuideDTO vo) throws Exception {
        guideService.modify(vo);
    }
    
    @RequestMapping(value="/saveList", method= {RequestMethod.GET, RequestMethod.POST})
    public void saveList(@RequestBody List<GuideDTO> list) throws Exception {
        guideService.saveList(list);
    }
    
    @RequestMapping(value="/deleteList", method= {RequestMethod.GET, RequestMethod.POST})
    public void deleteList(@RequestBody List<GuideDTO> list) throws Exception {
        guideService.deleteList(list);
    }
    
    /**
     * The URL and the Java method name differ from the service call: the path ends in
     * getGuideTreeList, while the service method is getGuideTree.
     */
    @RequestMapping(value="/getGuideTreeList", method= {RequestMethod.POST, RequestMethod.GET})
    public List<TreeVO> getGuideList() throws Exception {
        return guideService.getGuideTree();
    }
}
