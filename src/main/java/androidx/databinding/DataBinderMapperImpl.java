package androidx.databinding;

/**
 * Normally generated: DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl. It
 * merges the app's mapper, which brings in the Reports module's and the adapters library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obmelin.yoco.DataBinderMapperImpl());
    }
}
