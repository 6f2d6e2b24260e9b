/*
 * Accepts any command at /apps/dmw/wcs/{command} over GET or POST. It binds the path segment, a
 * JSON array of maps from the body and the servlet request, then returns null, so no body is
 * written.
 */
package com.s3s.sfp.apps.controller.dmw;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/apps/dmw")
public class WcsInterfaceController {
    private static final Logger logger = LoggerFactory.getLogger(WcsInterfaceController.class);
    
    /**
     * The body must parse as a JSON array of objects, otherwise Spring rejects the request before
     * the method runs.
     */
    @RequestMapping(value="/wcs/{command}", method={RequestMethod.POST, RequestMethod.GET})
    public Object execCommand (@PathVariable String command,
                                            @RequestBody ArrayList<HashMap<String, Object>> param,
                                            HttpServletRequest req) throws Exception {
        return null;
    }
}
