package androidx.room

/** Room's database configuration under its minified name. */
typealias b_2 = DatabaseConfiguration

/** Room's journal modes under their minified name. */
typealias f0_2 = RoomDatabase.JournalMode

/** Room's generated open delegate (schema create, open) under its minified name. */
typealias k0_2 = RoomOpenDelegate
