package com.s3s.sfp.apps.define;

/**
 * 네트워크 상태값을 관리하는 Enum 클래스
 */
public enum ENetworkStatus {
    CONNECTION("연결"),
    DISCONNECTION("연결실패");

    /**
     * Display label per status, e.g. DISCONNECTION gives 연결실패.
     */
    private final String statusNm;

    ENetworkStatus(final String statusNm) {
        this.statusNm = statusNm;
    }

    /** 상태값의 이름을 반환 */
    public String getStatusNm() {
        return this.statusNm;
    }
}
