/*
 * Looks up a single device mapping by system device id and virtual id, either from a prepared
 * MappingVO or from the two ids directly.
 */
package com.s3s.sfp.apps.service.dmw.mapping;

import com.s3s.sfp.apps.service.dmw.mapping.dto.MappingDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class MappingService extends DefaultService<MappingDTO, MappingMapper>{
    private static final Logger logger = LoggerFactory.getLogger(MappingService.class);

    public MappingVO getDetailByDgsDeviceIdAndVirtualId(MappingVO param)throws Exception{
        return getMapper().selectDetailBySystemDeviceIdAndVirtualId(param);
    }

    public MappingVO getDetailByDgsDeviceIdAndVirtualId(String SystemDeviceId, String virtualId) throws Exception{
        // Double-brace initialisation builds an anonymous MappingVO subclass that also holds a
        // reference to this service; the mapper receives the two ids set and the other MappingDTO
        // fields left null.
        return getMapper().selectDetailBySystemDeviceIdAndVirtualId(new MappingVO() {{
            setSystemDeviceId(SystemDeviceId);
            setSystemDeviceVirtualId(virtualId);
        }});
    }
}
