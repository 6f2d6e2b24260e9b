/*
 * Forwards bookmark requests to BookmarkService with no logic of its own: two reads, one paged and
 * one unpaged, and four writes. Single-record endpoints bind the DTO from request parameters,
 * while list endpoints read a JSON array from the body. Writes return an empty response and,
 * unlike the code and user controllers, trigger no in-memory reload.
 */
package com.s3s.sfp.apps.controller.sys;

import com.s3s.sfp.apps.service.sys.bookmark.BookmarkService;
import com.s3s.sfp.apps.service.sys.bookmark.dto.BookmarkDTO;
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
 * 즐겨찾기 Controller
 **/

@RestController
@Authority("즐겨찾기")
@RequestMapping(value = "/apps/sys/bookmark")
@RequiredArgsConstructor
public class BookmarkController {

    private final BookmarkService bookmarkService;


    // 즐겨찾기 페이징 리스트 조회
    @RequestMapping(value = "/getPagingList"	, method = {RequestMethod.POST, RequestMethod.GET} )
    public PagingListDTO<BookmarkDTO> getBookmarkPagingList(BookmarkDTO vo, PagingDTO page) throws Exception{
        // Both vo and page are bound from the same request parameters, so filter fields and paging
        // fields arrive together in one query string or form body.
        return bookmarkService.getPagingList(vo, page);
    }


    // 즐겨찾기 리스트 조회
    @RequestMapping(value = "/getList"	, method = {RequestMethod.POST, RequestMethod.GET} )
    public List<BookmarkDTO> getBookmarkList(BookmarkDTO vo) throws Exception{
        return bookmarkService.getList(vo);
    }


    // 즐겨찾기 등록
    @RequestMapping(value = "/add"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public void addBookmark(BookmarkDTO vo) throws Exception{
        bookmarkService.add(vo);
    }


    // 즐겨찾기 수정
    @RequestMapping(value = "/modify"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public void modifyBookmark(BookmarkDTO vo) throws Exception{
        bookmarkService.modify(vo);
    }


    // 즐겨찾기 리스트 저장
    @RequestMapping(value = "/saveList"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public void saveBookmarkList(@RequestBody List<BookmarkDTO> list) throws Exception{
        // Because of @RequestBody, this expects a JSON array in the body; plain form parameters
        // will not bind here, and an empty array is handed to the service as it is.
        bookmarkService.saveList(list);
    }


    // 즐겨찾기 리스트 삭제
    @RequestMapping(value = "/deleteList"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public void deleteBookmarkList(@RequestBody List<BookmarkDTO> list) throws Exception{
        bookmarkService.deleteList(list);
    }
}
