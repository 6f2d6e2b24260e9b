/*
 * Carries one bookmark's data: its URL, a userId, a delYn value and regId, regDt, modId and modDt
 * fields, each held as a String behind plain getters and setters. It extends CrudModeDTO and is
 * the type that BookmarkMapper and BookmarkService are parameterized with.
 */
package com.s3s.sfp.apps.service.sys.bookmark.dto;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

/***
 * 즐겨찾기 service 매핑 DTO
 */
public class BookmarkDTO extends CrudModeDTO {

    /**
     * The only field carrying the DTOKey annotation; the other fields have none.
     */
    @DTOKey("SB")
    private String bookmarkUrl;
    private String userId;
    private String delYn;
    private String regId;
    /**
     * Timestamps are kept as plain strings; nothing here parses or checks their format.
     */
    private String regDt;
    private String modId;
    private String modDt;


    public String getBookmarkUrl() {
        return this.bookmarkUrl;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getDelYn() {
        return this.delYn;
    }

    public String getRegId() {
        return this.regId;
    }

    public String getRegDt() {
        return this.regDt;
    }

    public String getModId() {
        return this.modId;
    }

    public String getModDt() {
        return this.modDt;
    }

    public void setBookmarkUrl(final String bookmarkUrl) {
        this.bookmarkUrl = bookmarkUrl;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public void setDelYn(final String delYn) {
        this.delYn = delYn;
    }

    public void setRegId(final String regId) {
        this.regId = regId;
    }

    public void setRegDt(final String regDt) {
        this.regDt = regDt;
    }

    public void setModId(final String modId) {
        this.modId = modId;
    }

    public void setModDt(final String modDt) {
        this.modDt = modDt;
    }
}
