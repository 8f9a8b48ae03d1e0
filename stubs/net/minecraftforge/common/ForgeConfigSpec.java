// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import org.apache.commons.lang3.tuple.Pair;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Function;

/** Config values: they start at their defaults, load(file) reads them from a TOML file, ConfigValue.set changes one (nothing is written). */
public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) { this.values = Collections.unmodifiableMap(values); }

    /** Values by dotted path, e.g. "Config.maxCreativeFruits". */
    public Map<String, ConfigValue<?>> getValues() { return values; }
    public ConfigValue<?> get(String path) { return values.get(path); }

    /** Reads the values from a TOML file with night-config, as Forge does: a missing file or key leaves the default, a value of another type or out of range is corrected to its default. */
    public void load(Path file) {
        CommentedConfig toml = null;
        if (Files.exists(file)) {
            try (Reader in = Files.newBufferedReader(file)) { toml = TomlFormat.instance().createParser().parse(in); }
            catch (IOException e) { throw new UncheckedIOException("Failed loading config file " + file, e); }
        }
        for (ConfigValue<?> v : values.values()) v.load(toml == null ? null : toml.get(v.path));
    }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
        public Builder push(String name) { path.addAll(Arrays.asList(name.split("\\."))); return this; }
        public Builder pop() { return pop(1); }
        public Builder pop(int count) {
            if (count > path.size()) throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + path);
            for (int i = 0; i < count; i++) path.remove(path.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) { return add(name, new ConfigValue<>(defaultValue, null, null)); }
        public BooleanValue define(String name, boolean defaultValue) { return add(name, new BooleanValue(defaultValue)); }
        public IntValue defineInRange(String name, int defaultValue, int min, int max) { return add(name, new IntValue(defaultValue, min, max)); }
        public LongValue defineInRange(String name, long defaultValue, long min, long max) { return add(name, new LongValue(defaultValue, min, max)); }
        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) { return add(name, new DoubleValue(defaultValue, min, max)); }

        private <V extends ConfigValue<?>> V add(String name, V value) {
            List<String> full = new ArrayList<>(path); full.add(name);
            ConfigValue<?> v = value; v.path = Collections.unmodifiableList(full); v.comment = comment; comment = null;
            if (values.put(String.join(".", full), value) != null) throw new IllegalArgumentException("Duplicate config key " + full);
            return value;
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T o = consumer.apply(this);
            return Pair.of(o, build());
        }
        public ForgeConfigSpec build() {
            if (!path.isEmpty()) throw new IllegalStateException("Config spec has unclosed push: " + path);
            return new ForgeConfigSpec(new LinkedHashMap<>(values));
        }
    }

    public static class ConfigValue<T> {
        private final T defaultValue;
        private final Comparable<T> min, max;
        private List<String> path;
        private String comment;
        private T value;

        ConfigValue(T defaultValue, Comparable<T> min, Comparable<T> max) { this.defaultValue = defaultValue; this.min = min; this.max = max; this.value = defaultValue; }

        public T get() { return value; }
        /** Sets the value; a ranged value outside its range falls back to the default, as a config correction would. */
        public void set(T newValue) {
            // A null or out-of-range value becomes the default here; for example, set(200) on a
            // 0..100 IntValue stores the default. Forge's set stores the value unchecked, and only
            // correction on loading the file replaces it.
            value = newValue == null || min != null && (min.compareTo(newValue) > 0 || max.compareTo(newValue) < 0) ? defaultValue : newValue;
        }
        @SuppressWarnings("unchecked")
        void load(Object raw) { set(defaultValue.getClass().isInstance(raw) ? (T) raw : null); }
        /**
         * Does nothing in this stub, while Forge's save writes the config to its file.
         */
        public void save() {}
        @Override public String toString() { return String.valueOf(value); }
    }
    public static class BooleanValue extends ConfigValue<Boolean> { BooleanValue(boolean d) { super(d, null, null); } }
    public static class IntValue extends ConfigValue<Integer> { IntValue(int d, int min, int max) { super(d, min, max); } }
    public static class LongValue extends ConfigValue<Long> { LongValue(long d, long min, long max) { super(d, min, max); } }
    public static class DoubleValue extends ConfigValue<Double> { DoubleValue(double d, double min, double max) { super(d, min, max); } }
}
