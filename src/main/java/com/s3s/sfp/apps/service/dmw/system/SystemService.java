/*
 * Persists connection changes: each ConnectionEvent the Spring context publishes is handled here
 * and written to the matching system record through the inherited mapper's update.
 */
package com.s3s.sfp.apps.service.dmw.system;

import com.s3s.sfp.apps.service.dmw.system.dto.SystemDTO;
import com.s3s.sfp.dmw.event.ConnectionEvent;
import com.s3s.sfp.service.mybatis.DefaultService;
import com.s3s.sfp.tools.DateTools;

import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;

@Service
public class SystemService extends DefaultService<SystemDTO, SystemMapper>{
	
	@EventListener
	public int updateConnectYn(ConnectionEvent con) {

		return getMapper().update(new SystemDTO() {
			{
				setSystemId(con.getSystemId());
				setConnectYn(con.getConnectYn());
				setModDt(DateTools.getDateTimeString());
				// Putting the literal first means a null state takes the false branch, so
				// lastConnectDt stays unset on the update object.
				if("Y".equals(con.getConnectYn())) {
					setLastConnectDt(DateTools.getDateTimeString());
				}
			}
		});
    	
    }
	
}
