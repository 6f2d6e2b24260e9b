package com.s3s.sfp.apps.service.dev.guide;

import com.s3s.sfp.apps.service.dev.guide.dto.GuideDTO;

// * 데이터 전송을 담당
public class GuideVO extends GuideDTO {

}
