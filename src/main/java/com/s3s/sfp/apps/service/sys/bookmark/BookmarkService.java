/*
 * Spring service for bookmarks that adds nothing to DefaultService, binding it to BookmarkDTO and
 * BookmarkMapper.
 */
package com.s3s.sfp.apps.service.sys.bookmark;

import com.s3s.sfp.apps.service.sys.bookmark.dto.BookmarkDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import org.springframework.stereotype.Service;

@Service
public class BookmarkService extends DefaultService<BookmarkDTO, BookmarkMapper> {
}
