package androidx.databinding;

/**
 * The app-level mapper the data-binding plugin generates: it merges this module's mapper and the mappers
 * it depends on, and DataBindingUtil asks it for every binding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Adds the com.brilebex module's mapper, which maps that module's layouts to their bindings.
    addMapper(new com.brilebex.DataBinderMapperImpl());
  }
}
