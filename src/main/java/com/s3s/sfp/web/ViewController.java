/*
 * Serves page views, memory-table and reload endpoints, and a batch endpoint that calls other
 * request handlers by their mapping name. The two pathUrl handlers turn the request URI into a
 * view name by dropping the context path. getBox reads a JSON body and looks up each entry's
 * handler through the shared RequestMappingHandlerMapping. It passes each handler through
 * checkAccess, which replays the security check for that handler's URLs, and then execute invokes
 * it on its bean from the ApplicationContext. Results are collected in request order.
 */
package com.s3s.sfp.web;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.s3s.sfp.apps.service.sys.authority.AuthorityService;
import com.s3s.sfp.apps.service.sys.menu.MenuService;
import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.service.common.BoxDTO;
import com.s3s.sfp.service.common.KeyValueDTO;
import com.s3s.sfp.tools.ByteTools;
import com.s3s.sfp.tools.DateTools;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.FilterChainProxy;
import org.springframework.security.web.FilterInvocation;
import org.springframework.security.web.access.intercept.FilterSecurityInterceptor;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

import springfox.documentation.annotations.ApiIgnore;

@Controller("ViewController")
@ApiIgnore
public class ViewController {
    /**
     * Deserializes each element of the batch list into a BoxDTO.
     */
    private final ObjectMapper mapper;
    /**
     * Used both to find handlers by mapping name and to scan every registered mapping for a
     * handler's URL patterns.
     */
    private final RequestMappingHandlerMapping requestMappingHandlerMapping;
    /**
     * Supplies the controller beans that batch calls are invoked on, and the FilterChainProxy used
     * for access checks.
     */
    private final ApplicationContext ctx;

    @Value("${spring.mvc.view.suffix}")
    private String viewSuffix;

    private final MenuService menuService;

    /**
     * Matches paths of two or more segments whose first segment does not start with resources,
     * html, ws or webjar; e.g. with context path "/app", "/app/sys/user/list" resolves to the view
     * "sys/user/list".
     */
    @RequestMapping(value = {"{domain:^(?!resources|html|ws|webjar).*}/**/*"}, method = {RequestMethod.GET, RequestMethod.POST})
    public String pathUrl(HttpServletRequest request, Model model) throws Exception {
        String url = request.getRequestURI();
        // A URI containing the configured view suffix is rejected with an Exception rather than
        // resolved, so template files cannot be named directly in the URL.
        if (url.contains(this.viewSuffix)) {
            throw new Exception("접근할 수 없는 URL 입니다.");
        }

        // With no context path the URI is returned with its leading slash, e.g. "/sys/menu".
        if (StringUtils.isEmpty(request.getContextPath())) {
            return url;
        }

        return url.replaceFirst(request.getContextPath() + "/", "");
    }

    /**
     * Matches single-segment paths not starting with resources, html or swagger-ui; the context
     * path plus "/" is stripped, so "/home" becomes "home" even when the context path is empty.
     */
    @RequestMapping(value = {"/{domain:^(?!resources|html|swagger-ui).*}"}, method = {RequestMethod.GET, RequestMethod.POST})
    public String pathUrl(HttpServletRequest request) throws Exception {
        return request.getRequestURI().replaceFirst(request.getContextPath() + "/", "");
    }

    @RequestMapping(value = "/reload", method = {RequestMethod.GET, RequestMethod.POST})
    public @ResponseBody
    String reload(final HttpServletRequest request, @RequestParam(value = "table", required = false) String tableNm) throws Exception {
        // Without a table name, every memory table and the authority data are reloaded; otherwise
        // only the named table is reloaded.
        if (StringUtils.isEmpty(tableNm)){
            MemoryManager.load();
            AuthorityService.load(true);
        }else{
            MemoryManager.load(tableNm);
        }

        return "YES";
    }

    @RequestMapping(value = "/menuReload", method = {RequestMethod.GET, RequestMethod.POST})
    public @ResponseBody
    String menuReload(final HttpServletRequest request, @RequestParam(value = "table", required = false) String tableNm) throws Exception {
        // The table parameter is ignored; the whole menu is rebuilt.
        menuService.setMenu();

        return "YES";
    }

    @RequestMapping(value = "/time", method = {RequestMethod.GET, RequestMethod.POST})
    public @ResponseBody
    String getTime() throws Exception {
        return DateTools.getDateTimeString();
    }

    /**
     * The name "MemoryTable" is this handler's mapping name, which lets getBox call it with
     * serviceName "MemoryTable"; key and value bind from request parameters.
     */
    @RequestMapping(value = "/getMemoryTableList", method = {RequestMethod.POST, RequestMethod.GET}, name = "MemoryTable")
    public @ResponseBody
    List<Map<String, String>> getMemoryTableList(KeyValueDTO vo) {
        return MemoryManager.getGroupList(vo.getKey(), vo.getValue());
    }

    @RequestMapping(value = "/getMemoryName", method = {RequestMethod.POST, RequestMethod.GET})
    public @ResponseBody
    String getMemoryName(@RequestParam("tableNm") String tableNm,
                         @RequestParam("key") String key) throws Exception {
        return MemoryManager.getName(tableNm, key);
    }

    @RequestMapping(value = "/getMemoryTable", method = {RequestMethod.POST, RequestMethod.GET})
    public @ResponseBody
    List<Map<String, Object>> getMemoryTable(@RequestParam("tableNm") String tableNm) throws Exception {
        return MemoryManager.getList(tableNm);
    }

    /**
     * <pre>
     * json 형식으로 들어온 파라미터로 서비스 호출
     * 1. serviceName 과 파라미터
     * 2. 배열 리스트 형식
     * </pre>
     */
    @RequestMapping(value = "/getBox", method = {RequestMethod.POST, RequestMethod.GET})
    public @ResponseBody
    List<Object> getBox(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String requestBodyString = "";
        JSONObject json = new JSONObject();
        List<Object> results = new ArrayList<>();

        try {
            // Example body:
            // {"list":[{"serviceName":"MemoryTable","params":{"key":"k","value":"v"}}]} gives one
            // result, the list that getMemoryTableList returns.
            JSONArray list = getBody(request, requestBodyString, json);

            for (Object object : list) {
                final BoxDTO paramVO = mapper.readValue(object.toString(), BoxDTO.class);

                // An unknown serviceName returns null and is skipped without adding an entry, so
                // results can be shorter than the input list.
                final List<HandlerMethod> handlerMethods = requestMappingHandlerMapping.getHandlerMethodsForMappingName(paramVO.getServiceName());
                if (handlerMethods != null) {
                    for (HandlerMethod handlerMethod : handlerMethods) {
                        // The access check runs before each invocation; a denial throws and aborts
                        // the whole batch, dropping results already gathered.
                        checkAccess(request, response, handlerMethod);
                        execute(results, paramVO, handlerMethod);
                    }
                }
            }

            return results;

        } catch (Exception e) {
           throw e;
        }
    }

    /**
     * 핸들러의 URL 마다 그 URL 요청과 같은 접근 검사를 거침 (거부 시 AccessDeniedException)
     */
    private void checkAccess(HttpServletRequest request, HttpServletResponse response, HandlerMethod handlerMethod) {
        // A handler can be registered under several mappings and patterns; each pattern is
        // checked, so access must be granted for every one of them.
        for (Map.Entry<RequestMappingInfo, HandlerMethod> entry : requestMappingHandlerMapping.getHandlerMethods().entrySet()) {
            if (!entry.getValue().getMethod().equals(handlerMethod.getMethod())) {
                continue;
            }
            for (String url : entry.getKey().getPatternValues()) {
                // The wrapper makes the security metadata see the mapping pattern as the request
                // path, with no path info or query, so the rules for that URL apply to the batch
                // call; the no-op chain forwards nothing.
                FilterInvocation fi = new FilterInvocation(new HttpServletRequestWrapper(request) {
                    @Override public String getServletPath() { return url; }
                    @Override public String getPathInfo() { return null; }
                    @Override public String getQueryString() { return null; }
                }, response, (req, res) -> { });
                // Only FilterSecurityInterceptor filters in the chain for that URL take part, and
                // decide judges the caller's current Authentication.
                for (Filter filter : ctx.getBean(FilterChainProxy.class).getFilters(url)) {
                    if (filter instanceof FilterSecurityInterceptor) {
                        FilterSecurityInterceptor interceptor = (FilterSecurityInterceptor) filter;
                        interceptor.getAccessDecisionManager().decide(SecurityContextHolder.getContext().getAuthentication(), fi,
                                interceptor.obtainSecurityMetadataSource().getAttributes(fi));
                    }
                }
            }
        }
    }

    private void execute(List<Object> results, BoxDTO paramVO, HandlerMethod handlerMethod) throws IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException {
        final Method method = handlerMethod.getMethod();
        final Class<?>[] params = method.getParameterTypes();

        // A handler without parameters is called directly on its bean; its return value, or null
        // for a void method, is appended.
        if (params == null || params.length == 0) {
            results.add(method.invoke(ctx.getBean(handlerMethod.getBeanType())));
        } else {
            // Only the first parameter is filled. Its type is built through a public no-arg
            // constructor and receives the properties copied by name from params, so handlers with
            // more than one parameter cannot be invoked this way.
            final Object p = params[0].newInstance();
            PropertyUtils.copyProperties(p, paramVO.getParams());
            results.add(method.invoke(ctx.getBean(handlerMethod.getBeanType()), p));
        }
    }

    private JSONArray getBody(HttpServletRequest request, String requestBodyString, JSONObject json)
            throws UnsupportedEncodingException, IOException, JSONException {
        // Setting the encoding does not change the raw bytes read next; those are decoded as UTF-8
        // explicitly.
        request.setCharacterEncoding("utf-8");
        byte[] arrBody = IOUtils.toByteArray(request.getInputStream());
        if (!ByteTools.isEmpty(arrBody)) {
            requestBodyString = new String(arrBody, "UTF-8");
        }

        if (!StringUtils.isEmpty(requestBodyString)) {
            // The body is URL-decoded before parsing, so "+" becomes a space and %XX sequences
            // become characters, inside JSON strings too.
            requestBodyString = URLDecoder.decode(requestBodyString, "UTF-8");
            json = new JSONObject(requestBodyString);
        }

        // An empty body leaves json empty, so get("list") throws JSONException; a "list" that is
        // not an array throws ClassCastException.
        return (JSONArray) json.get("list");
    }

    /**
     * Dependencies arrive through this constructor; viewSuffix is filled from
     * spring.mvc.view.suffix after construction.
     */
    public ViewController(final ObjectMapper mapper,
                          final RequestMappingHandlerMapping requestMappingHandlerMapping,
                          final ApplicationContext ctx,
                          final MenuService menuService) {
        this.mapper = mapper;
        this.requestMappingHandlerMapping = requestMappingHandlerMapping;
        this.ctx = ctx;
        this.menuService = menuService;
    }
}
