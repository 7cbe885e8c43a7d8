package androidx.databinding;

/**
 * The entry mapper that the data-binding compiler generates for an app: DataBindingUtil creates it
 * by name and finds each layout's binding through the app's mapper and the ones that it lists.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.selravik.ksa.tortalio.DataBinderMapperImpl());
    }
}
