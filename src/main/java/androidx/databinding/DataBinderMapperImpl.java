package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up, as the data-binding compiler generates it: it takes in the
 * app's own mapper for the video splitter layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.databinding.ActivityDataBinderMapper());
    }
}
