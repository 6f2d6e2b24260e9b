package com.s3s.sfp.apps.service.dev.guide.dto;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

// * Guide Code를 위한 Data Transfer Object */
//  각 계층 간에 데이터를 전송하기 위해 사용되는 객체. 주로 DTO는 데이터만 포함하고 있으며, getter와 setter를 제외한 어떤 비즈니스 로직도 가지고 있지 않음.
public class GuideDTO extends CrudModeDTO {

    @DTOKey("DG")
    private String guideGroupCd;
    private String guideCd;
    private String functionCd;
    private String functionExplain;
    private String functionExample;

    public String getGuideGroupCd() {
        return guideGroupCd;
    }

    public String getGuideCd() {
        return guideCd;
    }

    public String getFunctionCd() {
        return functionCd;
    }

    public String getFunctionExplain() {
        return functionExplain;
    }

    public String getFunctionExample() {
        return functionExample;
    }

    public void setGuideGroupCd(final String guideGroupCd) {
        this.guideGroupCd = guideGroupCd;
    }

    public void setGuideCd(final String guideCd) {
        this.guideCd = guideCd;
    }

    public void setFunctionCd(final String functionCd) {
        this.functionCd = functionCd;
    }

    public void setFunctionExplain(final String functionExplain) {
        this.functionExplain = functionExplain;
    }

    public void setFunctionExample(final String functionExample) {
        this.functionExample = functionExample;
    }
}
