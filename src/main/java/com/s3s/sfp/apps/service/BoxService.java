package com.s3s.sfp.apps.service;

import com.s3s.sfp.service.common.KeyValueDTO;
import com.s3s.sfp.service.common.TimeDTO;
import com.s3s.sfp.tools.DateTools;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

// 박스 정보에 대한 기능을 제공하는 서비스 클래스입니다.
@Service
public class BoxService {

    private static final Logger logger = LoggerFactory.getLogger(BoxService.class);

    // 현재 연도를 기준으로 요청받은 파라미터에 따라 연도의 범위를 설정하고, 해당 범위의 연도 리스트를 반환합니다.
    public List<KeyValueDTO> getYearList(TimeDTO requestParamVO) {

        // DTO에 minus, plus 값이 없는 경우 기본값 설정
        if (requestParamVO.getMinus() == null) {
            requestParamVO.setMinus(5);
        }

        if (requestParamVO.getPlus() == null) {
            requestParamVO.setPlus(0);
        }

        // 리스트 초기화
        List<KeyValueDTO> list = new ArrayList<>();

        // 현재 연도 가져오기
        final int currentYear = Integer.parseInt(DateTools.getYear());

        // minus 값을 이용하여 이전 연도 목록 추가
        int minus = requestParamVO.getMinus();
        for (int i = 0; i < minus; minus--) {
            final String val = Integer.toString(currentYear - minus);
            list.add(new KeyValueDTO() {
                {
                    setKey(val);
                    setValue(val);
                }
            });
        }

        // plus 값을 이용하여 이후 연도 목록 추가
        int plus = requestParamVO.getPlus();
        for (int i = 0; i <= plus; i++) {
            final String val = Integer.toString(currentYear + i);
            list.add(new KeyValueDTO() {
                {
                    setKey(val);
                    setValue(val);
                }
            });
        }

        return list;
    }

    public List<KeyValueDTO> getMonthList(TimeDTO requestParamVO) {
        List<KeyValueDTO> list = new ArrayList<>();
        KeyValueDTO keyValue = null;

        for (int i = 1; i <= 12; i++) {
            keyValue = new KeyValueDTO();

            keyValue.setKey(i < 10 ? String.format("0%d", i) : String.valueOf(i));
            keyValue.setValue(i < 10 ? String.format("0%d", i) : String.valueOf(i));
            list.add(keyValue);

        }

        return list;


    }

    // 요청받은 파라미터에 기반하여 시간 리스트를 생성하고 반환합니다.
    public List<KeyValueDTO> getTimeList(TimeDTO requestParamVO) {
        List<KeyValueDTO> list = new ArrayList<>();

        long i = requestParamVO.getInit();
        int len = requestParamVO.getLimit();
        int gap = requestParamVO.getGap();

        if (gap <= 0) {
            throw new IllegalArgumentException("gap must be greater than 0");
        }

        for (; i <= len; i = i + gap) {
            final String val = i < 10 ? "0" + Long.toString(i) : Long.toString(i);
            list.add(new KeyValueDTO() {
                {
                    setKey(val);
                    setValue(val);
                }
            });
        }
        return list;
    }

    // DTO에 값이 존재하지 않는 경우 init, limit, gap 기본값을 설정하고 getTimeList() 메서드를 호출하여 시간 리스트를 반환합니다.
    public List<KeyValueDTO> getHourList(TimeDTO requestParamVO) {
        if (requestParamVO.getInit() == null) {
            requestParamVO.setInit(0);
        }

        if (requestParamVO.getLimit() == null) {
            requestParamVO.setLimit(23);
        }

        if (requestParamVO.getGap() == null) {
            requestParamVO.setGap(1);
        }

        return getTimeList(requestParamVO);
    }

    public List<KeyValueDTO> getMinuteList(TimeDTO requestParamVO) {
        if (requestParamVO.getInit() == null) {
            requestParamVO.setInit(0);
        }
        if (requestParamVO.getLimit() == null) {
            requestParamVO.setLimit(59);
        }
        if (requestParamVO.getGap() == null) {
            requestParamVO.setGap(1);
        }
        return getTimeList(requestParamVO);
    }
}
