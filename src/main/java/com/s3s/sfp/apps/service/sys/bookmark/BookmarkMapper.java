/*
 * MyBatis mapper for BookmarkDTO that declares nothing itself and relies wholly on DefaultMapper.
 */
package com.s3s.sfp.apps.service.sys.bookmark;

import com.s3s.sfp.apps.service.sys.bookmark.dto.BookmarkDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface BookmarkMapper extends DefaultMapper<BookmarkDTO> {
}
