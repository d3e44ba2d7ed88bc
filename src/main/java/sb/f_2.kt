package sb

typealias f_2 = kotlinx.coroutines.flow.Flow<*>
