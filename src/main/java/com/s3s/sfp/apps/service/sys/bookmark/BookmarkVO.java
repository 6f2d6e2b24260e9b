package com.s3s.sfp.apps.service.sys.bookmark;

import com.s3s.sfp.apps.service.sys.bookmark.dto.BookmarkDTO;

/***
 *  즐겨찾기 service VO
 */
public class BookmarkVO extends BookmarkDTO {
}
