/*
 * Builds the list of access-controlled resources by scanning three sources: controller request
 * mappings, JSP entries inside sfp-web-core jars, and JSP files under WEB-INF/views. It then
 * merges the groups and resources it finds through ResourceGroupService and ResourceService.
 * analyzeResource runs the three scans in that order over one shared list and one group map keyed
 * by group id, so a group named from its controller's Authority value is not later renamed "page".
 * Static helpers answer lookups from a URL-keyed map cached in a static field, which load fills
 * from ResourceService; this needs setResourceService to have run first.
 */
package com.s3s.sfp.apps.service.sys.authority;

import com.s3s.sfp.apps.service.sys.resource.ResourceService;
import com.s3s.sfp.apps.service.sys.resource.dto.ResourceDTO;
import com.s3s.sfp.apps.service.sys.resourcegroup.ResourceGroupService;
import com.s3s.sfp.apps.service.sys.resourcegroup.dto.ResourceGroupDTO;
import com.s3s.sfp.security.Authority;
import com.s3s.sfp.security.SecurityConfig;
import com.s3s.sfp.web.ViewController;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.ServletContext;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.mvc.condition.PatternsRequestCondition;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/***
 * RequestMapping 및 JSP 화면을 분석하여 자원 그룹과 자원 정보를 수집하는 서비스
 *   RequestMapping 자원은 ajax 유형, WEB-INF/views 이하 JSP 자원은 page 유형으로 등록
 */
@Component
public class AuthorityService {
    private static final Logger logger = LoggerFactory.getLogger(AuthorityService.class);
    private final ResourceGroupService resourceGroupService;
    /**
     * Static so the static lookup methods can reach it; it is filled by the setter below, not by
     * the constructor.
     */
    private static ResourceService resourceService;
    private final ServletContext ctx;
    private final RequestMappingHandlerMapping requestMappingHandlerMapping;

    /**
     * Shared across instances and threads; null until the first load, then replaced as a whole on
     * each successful reload.
     */
    private static Map<String, ResourceDTO> resourceMap;

    @Autowired
    public void setResourceService(ResourceService resourceService) {
        AuthorityService.resourceService = resourceService;
    }

    /***
     * resource 정보가 로드되지 않은 경우 로드 처리
     * @param ignore true 이면 로드된 경우에도 다시 로드
     */
    public static void load(final boolean ignore) {
        // The field starts as null, so the first check loads it; true rebuilds it. A failure is
        // logged and leaves the map unchanged.
        if (ignore || resourceMap == null) {
            try {
                // Collectors.toMap throws when two resources share a URL, so a duplicate lands in
                // the catch below and the previous map stays in place.
                resourceMap = resourceService.getList()
                        .stream()
                        .collect(Collectors.toMap(ResourceDTO::getResourceUrl, x -> x));
            } catch (final Exception e) {
                logger.error("resource 로드 실패", e);
            }
        }
    }

    /***
     * 슈퍼 계정 접근 영역인지 여부
     * @param url 메뉴 uri
     * @return 슈퍼계정 정보 접근 탐지 여부
     */
    public static boolean isSuperUrl(final String url) {
        // True as soon as one configured prefix matches: with a prefix "/sys", "/sys/user" gives
        // true, while "/" gives false even if some prefix is "/", and a null or empty url gives
        // false.
        for (final String folder : SecurityConfig.getSuperUrl()) {
            if (StringUtils.isNotEmpty(url) && url.startsWith(folder) && !StringUtils.equals(url, "/")) {
                return true;
            }
        }

        return false;
    }

    /***
     * id 하위 자원 정보의 기-생성된 ResourceDTO 의 정보를 포함하고 있는지 여부 체크
     */
    public static boolean containsAuthorityUrl(final String id) {
        // Loads lazily on the first call; later calls reuse the cached map until load(true) is
        // called.
        load(false);
        return resourceMap.containsKey(id);
    }

    /***
     * id 하위 자원 정보의 기-생성되어 있는 ResourceDTO 반환
     */
    public static ResourceDTO getResource(final String id) {
        load(false);
        // Null when no loaded resource has this URL.
        return resourceMap.get(id);
    }

    /***
     * 권한 분석 대상 제외 폴더 존재 여부
     * @param url 사용자 요청 url 정보
     * @return 사용자 접근 폴더 제외 여부
     */
    public static boolean isPassFolder(final String url) {
        // Same prefix test as isSuperUrl but over the pass folders; addRoleResource uses it to
        // leave such pages out of the list.
        for (final String folder : SecurityConfig.getPassFolder()) {
            if (StringUtils.isNotEmpty(url) && url.startsWith(folder) && !StringUtils.equals(url, "/")) {
                return true;
            }
        }

        return false;
    }

    /***
     * 자원 맵핑 분석을 시도하여 분류된 대상을 자원 그룹 및 자원 정보에 merge 시킴
     */
    public void analyzeResource() throws Exception {
        // Keyed by group id so each group is merged once; the list may still hold the same URL
        // more than once, one entry per scan that finds it.
        final Map<String, ResourceGroupDTO> resourecGroup = new HashMap<>();
        final List<ResourceDTO> list = new ArrayList<>();

        this.analyzeRequestMapping(this.requestMappingHandlerMapping, list, resourecGroup);

        // Library JSPs are scanned before the webapp's own; both scans add a page group only when
        // its id is not yet present.
        this.analyzeUILib(list, resourecGroup);
        this.analyzeUI(list, resourecGroup);

        // A failing group merge throws out of this method before any resource is written, whereas
        // each resource failure below is only logged and the rest continue.
        for (final ResourceGroupDTO roleGroup : resourecGroup.values()) {
            resourceGroupService.merge(roleGroup);
        }

        // Only resources whose group id made it into the map are merged.
        list.stream()
                .filter(r -> resourecGroup.containsKey(r.getResourceGroupId()))
                .forEach(r -> {
                    try {
                        resourceService.merge(r);
                    } catch (final Exception e) {
                        logger.error("리소스 그룹 등록 실패", e);
                    }
                });
    }

    public String getRemoveLast(final String str) {
        // Cuts from the last dot on, "list.jsp" -> "list", "a.b.jsp" -> "a.b"; a string with no
        // dot makes substring throw StringIndexOutOfBoundsException.
        return str.substring(0, str.lastIndexOf("."));
    }

    // 현재 등록된 요청맵에 대한 자원 분석
    public void analyzeRequestMapping(final RequestMappingHandlerMapping requestMappingHandlerMapping, final List<ResourceDTO> list, final Map<String, ResourceGroupDTO> resourecGroup) throws Exception {
        final Map<RequestMappingInfo, HandlerMethod> map = requestMappingHandlerMapping.getHandlerMethods();

        for (final Map.Entry<RequestMappingInfo, HandlerMethod> entry : map.entrySet()) {
            // The Authority annotation is read from the controller class, so its class-level value
            // decides for all of that controller's mappings and method-level annotations are not
            // consulted.
            final Authority authority = entry.getValue().getBeanType().getAnnotation(Authority.class);

            if (authority != null && !entry.getValue().getBeanType().equals(ViewController.class)) {
                final PatternsRequestCondition urls = entry.getKey().getPatternsCondition();

                if (urls != null && urls.getPatterns().size() > 0) {
                    // Only the first pattern the set yields is recorded; further patterns of the
                    // same mapping get no resource.
                    final String url = urls.getPatterns().toArray()[0].toString();

                    if (url.startsWith("/common")) {
                        continue;
                    }

                    final ResourceDTO dto = new ResourceDTO() {{
                        // The group is the URL up to its last slash, and the type depends on "get"
                        // appearing anywhere in it: "/sys/user/getList" gives group "/sys/user"
                        // with type R, while "/sys/user/save" gives type W.
                        setResourceGroupId(url.substring(0, url.lastIndexOf("/")));
                        setResourceUrl(url);
                        setResourceType(url.contains("get") ? "R" : "W");
                        setPageType("ajax");
                    }};

                    // put overwrites, so when several controllers share a group id, the name comes
                    // from whichever mapping the map iterates last.
                    resourecGroup.put(dto.getResourceGroupId(), new ResourceGroupDTO() {{
                        setResourceGroupId(dto.getResourceGroupId());
                        setResourceGroupName(authority.value());
                    }});

                    list.add(dto);
                }
            }
        }
    }

    // 신규 UI에 대한 자원 분석
    public void analyzeUI(final List<ResourceDTO> list, final Map<String, ResourceGroupDTO> resourecGroup) throws Exception {
        // Only subdirectories of views are walked, so a JSP lying directly in views is not
        // recorded.
        final File folder = new File(ctx.getRealPath("/WEB-INF/views"));

        if (folder.exists()) {
            for (final File file : folder.listFiles()) {
                if (file.isDirectory()) {
                    addFileList(file, list, resourecGroup);
                }
            }
        }
    }

    // 라이브러리 jar jsp 자원 분석
    private void analyzeUILib(final List<ResourceDTO> list, final Map<String, ResourceGroupDTO> resourecGroup) {
        // A fixed local directory; when it is absent, listFiles returns null and the scan is
        // skipped below.
        final File lib = new File("D:\\dev\\java\\sfp2.3\\sfp-web-core\\target");
        final File[] files = lib.listFiles();

        // 라이브러리 폴더가 없으면 분석 생략
        if (files == null) {
            return;
        }

        for (final File file : files) {
            // Every file whose name starts with this prefix is read as a zip; one that cannot be
            // read is logged and the loop moves on to the next file.
            if (file.getName().startsWith("sfp-web-core")) {
                try (final ZipInputStream zip = new ZipInputStream(new FileInputStream(file))) {
                    ZipEntry entry = null;

                    while ((entry = zip.getNextEntry()) != null) {
                        final String path = entry.getName();

                        // For example, "META-INF/resources/WEB-INF/views/sys/user/list.jsp"
                        // becomes the page resource "/sys/user/list" in group "/sys/user".
                        if (path.startsWith("META-INF/resources/WEB-INF/views") && path.endsWith(".jsp")) {
                            addRoleResource(list, path, resourecGroup);
                        }
                    }
                } catch (final Exception e) {
                    logger.error("sfp-web-core 롤 로드 에러", e);
                }
            }
        }
    }

    // 웹뷰 폴더 자원 리스트 추출
    public static void addFileList(final File rootFile, final List<ResourceDTO> list, final Map<String, ResourceGroupDTO> resourecGroup) {
        final File[] files = rootFile.listFiles();

        for (final File file : files) {
            // Backslashes are turned into slashes so Windows paths still match "WEB-INF/views" and
            // the slash-based cutting in addRoleResource.
            final String path = file.getAbsolutePath().replace("\\", "/");

            // Uses contains, not endsWith, so a name such as "header.jspf" also counts as a page.
            if (file.isFile() && file.getName().contains(".jsp") && path.contains("WEB-INF/views")) {
                addRoleResource(list, path, resourecGroup);
            } else if (file.isDirectory()) {
                addFileList(file, list, resourecGroup);
            }
        }
    }

    // 그룹, 롤 정보 생성
    private static void addRoleResource(final List<ResourceDTO> list, final String path, final Map<String, ResourceGroupDTO> resourecGroup) {
        final ResourceDTO dto = new ResourceDTO() {{
            // Keeps the part after the last "WEB-INF/views" up to the file name's first dot, as the
            // voter cuts the request URL, ".../WEB-INF/views/sys/user/list.lmpage.jsp" -> "/sys/user/list".
            setResourceUrl(path.substring(path.lastIndexOf("WEB-INF/views") + "WEB-INF/views".length(), path.indexOf(".", path.lastIndexOf("/"))));
            // "/sys/user/list" gives group "/sys/user"; a top-level page such as "/main" gives an
            // empty group id, which the check below rejects.
            setResourceGroupId(getResourceUrl().substring(0, getResourceUrl().lastIndexOf("/")));
            // Read type when the URL ends with list, search or detail, write type otherwise:
            // "/sys/user/form" gives W.
            setResourceType(getResourceUrl().endsWith("list") || getResourceUrl().endsWith("search") || getResourceUrl().endsWith("detail") ? "R" : "W");
            setPageType("page");
        }};

        // Pages with no group, under a pass folder or under /common are dropped entirely, and no
        // group is created for them.
        if (StringUtils.isNotEmpty(dto.getResourceGroupId()) && !isPassFolder(dto.getResourceUrl()) && !dto.getResourceUrl().startsWith("/common")) {
            list.add(dto);

            // Leaves an existing group untouched, so a group first named from a controller's
            // Authority value keeps that name.
            if (!resourecGroup.containsKey(dto.getResourceGroupId())) {
                resourecGroup.put(dto.getResourceGroupId(), new ResourceGroupDTO() {{
                    setResourceGroupId(dto.getResourceGroupId());
                    setResourceGroupName("page");
                }});
            }
        }
    }

    /**
     * Spring injects the three final collaborators here; ResourceService arrives separately
     * through the static setter.
     */
    public AuthorityService(final ResourceGroupService resourceGroupService, final ServletContext ctx, final RequestMappingHandlerMapping requestMappingHandlerMapping) {

        this.resourceGroupService = resourceGroupService;
        this.ctx = ctx;
        this.requestMappingHandlerMapping = requestMappingHandlerMapping;
    }
}
