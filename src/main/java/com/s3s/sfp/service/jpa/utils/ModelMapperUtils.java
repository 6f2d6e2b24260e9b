/*
 * Keeps one ModelMapper per EModelMapperType, built once in the static initializer, plus a
 * separate STANDARD mapper with skip-null turned on for copying onto existing objects. Every
 * mapper ignores ambiguous matches and converts LocalDateTime and Date both ways in the JVM
 * default zone. Calls that target a Class, a Type or a list use STANDARD unless a type is given.
 * Only map(Object, Object) uses the skip-null mapper.
 */
package com.s3s.sfp.service.jpa.utils;

import java.lang.reflect.Type;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.modelmapper.Converter;
import org.modelmapper.ModelMapper;
import org.modelmapper.convention.MatchingStrategies;
import org.modelmapper.spi.MatchingStrategy;

/**
 * Entity ↔ DTO 변환. 매칭 방식마다 ModelMapper 하나를 만들어 공유한다.
 * LocalDateTime ↔ Date 를 변환하고, 기존 객체로 복사 (map(src, dest)) 할 때는 null 을 건너뛴다.
 */
public class ModelMapperUtils {

    /**
     * Each constant carries the ModelMapper matching strategy that create applies to the mapper
     * built for it.
     */
    public enum EModelMapperType {
        STANDARD(MatchingStrategies.STANDARD),
        LOOSE(MatchingStrategies.LOOSE),
        STRICT(MatchingStrategies.STRICT);

        private final MatchingStrategy strategy;

        EModelMapperType(MatchingStrategy strategy) {
            this.strategy = strategy;
        }
    }

    /**
     * EnumMap holding one entry per constant, filled once in the static block and only read
     * afterwards.
     */
    private static final Map<EModelMapperType, ModelMapper> mappers = new EnumMap<>(EModelMapperType.class);
    /**
     * Static initializers run in textual order, so this field exists before the static block sets
     * skip-null on it. Being a separate instance keeps that setting out of the mappers map.
     */
    private static final ModelMapper patchMapper = create(EModelMapperType.STANDARD);

    static {
        for (EModelMapperType type : EModelMapperType.values()) {
            mappers.put(type, create(type));
        }
        // Only patchMapper skips nulls, so map(src, Class) with STANDARD still copies null
        // properties.
        patchMapper.getConfiguration().setSkipNullEnabled(true);
    }

    private static ModelMapper create(EModelMapperType type) {
        ModelMapper mapper = new ModelMapper();
        // With ambiguity ignored, a destination property that matches several source properties is
        // left unmapped instead of failing.
        mapper.getConfiguration().setMatchingStrategy(type.strategy).setAmbiguityIgnored(true);
        // A LocalDateTime carries no zone, so it is pinned to the JVM default zone, and the
        // reverse converter uses the same zone so a round trip keeps the wall-clock time.
        Converter<LocalDateTime, Date> toDate = c -> c.getSource() == null ? null : Date.from(c.getSource().atZone(ZoneId.systemDefault()).toInstant());
        Converter<Date, LocalDateTime> toLocalDateTime = c -> c.getSource() == null ? null : LocalDateTime.ofInstant(c.getSource().toInstant(), ZoneId.systemDefault());
        mapper.addConverter(toDate, LocalDateTime.class, Date.class);
        mapper.addConverter(toLocalDateTime, Date.class, LocalDateTime.class);
        return mapper;
    }

    public static <D> D map(Object src, Class<D> dest) {
        return map(src, dest, EModelMapperType.STANDARD);
    }

    /**
     * Meant for generic targets such as a List type built with ModelMapper's TypeToken, and it
     * always uses STANDARD.
     */
    public static <D> D map(Object src, Type dest) {
        return mappers.get(EModelMapperType.STANDARD).map(src, dest);
    }

    public static <D> D map(Object src, Class<D> dest, EModelMapperType type) {
        return mappers.get(type).map(src, dest);
    }

    /**
     * src 의 null 이 아닌 값만 dest 에 복사한다.
     */
    public static void map(Object src, Object dest) {
        patchMapper.map(src, dest);
    }

    public static <D> List<D> mapList(List<?> src, Class<D> dest) {
        return mapList(src, dest, EModelMapperType.STANDARD);
    }

    public static <D> List<D> mapList(List<?> src, Class<D> dest, EModelMapperType type) {
        // Each element is mapped on its own. A null list throws NullPointerException, and
        // ModelMapper rejects a null element, which fails the whole call.
        return src.stream().map(s -> map(s, dest, type)).collect(Collectors.toList());
    }
}
