/*
 * Holds a fixed, in-memory ringtone catalogue and answers lookups over it: by numeric id or string
 * key, by category, by keyword, by heat ranking, by day of year and by shared category. Every
 * query reads the single ITEMS list or the id map built from it, and nothing is ever changed, so
 * calls can come in any order. Category queries compare strings exactly against the names in
 * CATEGORIES, with ALL as a sentinel for the whole list. Lists come back in ITEMS order, except
 * from hot, which re-sorts by heat.
 */
package com.welvara.adapp.data

import com.welvara.adapp.R

/**
 * 内置铃声库：8 分类 × 12 首 = 96 首。
 */
object RingtoneData {
    /**
     * Sentinel compared by equality in byCategory and countOf. No item has it as its category, so
     * it only ever means no filter, and searching for it matches nothing.
     */
    const val ALL = "全部"

    /**
     * Entry 0 is ALL, and the other eight strings are exactly the category values used in ITEMS,
     * including the space in "DJ 电音". byCategory and countOf match with equals, so a one-character
     * mismatch would give an empty list and a count of 0.
     */
    val CATEGORIES = listOf(
        ALL, "流行热歌", "搞笑整蛊", "纯音乐", "DJ 电音", "古风国潮", "影视原声", "节日喜庆", "游戏动漫"
    )

    /**
     * Ids 1 to 96 appear once each, but the list is grouped by category, so ids are not in list
     * order: each block has eight ids from 1 to 64 followed by four from 65 upward. List position,
     * not id, drives todayPick: dayOfYear 12 gives ITEMS[12], which is id 9. Because it uses mod,
     * -1 gives ITEMS[95], id 96. Position also sets the order of filtered results and of ties in
     * hot. Each audioRes names the raw resource whose suffix equals the item's id.
     */
    val ITEMS: List<Ringtone> = listOf(
        // 流行热歌 12
        Ringtone(1, "心动来电", "陈屿川", "流行热歌", 17, 128, "热播", 0, audioRes = R.raw.r_1),
        Ringtone(2, "晚风寄信", "林知夏", "流行热歌", 17, 96, null, 1, audioRes = R.raw.r_2),
        Ringtone(3, "城市心跳", "周也", "流行热歌", 16, 172, null, 2, audioRes = R.raw.r_3),
        Ringtone(4, "半糖告白", "苏念", "流行热歌", 17, 158, "新上架", 3, audioRes = R.raw.r_4),
        Ringtone(5, "落日地铁", "温屿", "流行热歌", 17, 87, null, 4, audioRes = R.raw.r_5),
        Ringtone(6, "周末不睡", "阿栗", "流行热歌", 16, 109, null, 5, audioRes = R.raw.r_6),
        Ringtone(7, "云端漫步", "沈昼白", "流行热歌", 17, 126, null, 6, audioRes = R.raw.r_7),
        Ringtone(8, "一见你就笑", "陈屿川", "流行热歌", 15, 178, "热播", 7, audioRes = R.raw.r_8),
        Ringtone(65, "心跳同步", "陈屿川", "流行热歌", 15, 186, "热播", 0, audioRes = R.raw.r_65),
        Ringtone(66, "早安来电", "林知夏", "流行热歌", 15, 142, null, 2, audioRes = R.raw.r_66),
        Ringtone(67, "甜度超标", "苏念", "流行热歌", 16, 121, "新上架", 3, audioRes = R.raw.r_67),
        Ringtone(68, "星光告白", "温屿", "流行热歌", 17, 133, null, 6, audioRes = R.raw.r_68),
        // 搞笑整蛊 12
        Ringtone(9, "老板查岗", "段子铺", "搞笑整蛊", 18, 117, null, 4, audioRes = R.raw.r_9),
        Ringtone(10, "外卖小哥到", "段子铺", "搞笑整蛊", 18, 78, "热播", 3, audioRes = R.raw.r_10),
        Ringtone(11, "起床失败", "阿呆", "搞笑整蛊", 18, 165, null, 1, audioRes = R.raw.r_11),
        Ringtone(12, "电话轰炸", "办公室", "搞笑整蛊", 18, 108, null, 5, audioRes = R.raw.r_12),
        Ringtone(13, "妈我错了", "小胖", "搞笑整蛊", 16, 112, null, 4, audioRes = R.raw.r_13),
        Ringtone(14, "群聊艾特", "小胖", "搞笑整蛊", 16, 174, null, 3, audioRes = R.raw.r_14),
        Ringtone(15, "甲方来电", "职场社", "搞笑整蛊", 17, 129, "新上架", 0, audioRes = R.raw.r_15),
        Ringtone(16, "摸鱼铃", "职场社", "搞笑整蛊", 16, 118, null, 5, audioRes = R.raw.r_16),
        Ringtone(69, "鹅叫来电", "段子铺", "搞笑整蛊", 16, 176, "热播", 4, audioRes = R.raw.r_69),
        Ringtone(70, "假装开会", "办公室", "搞笑整蛊", 18, 151, null, 5, audioRes = R.raw.r_70),
        Ringtone(71, "老板再爱我一次", "职场社", "搞笑整蛊", 18, 163, "新上架", 0, audioRes = R.raw.r_71),
        Ringtone(72, "催稿循环", "小胖", "搞笑整蛊", 18, 119, null, 2, audioRes = R.raw.r_72),
        // 纯音乐 12
        Ringtone(17, "雨停之后", "河野川", "纯音乐", 16, 87, null, 1, audioRes = R.raw.r_17),
        Ringtone(18, "深海呼吸", "环境音室", "纯音乐", 16, 74, null, 2, audioRes = R.raw.r_18),
        Ringtone(19, "清晨琴房", "河野川", "纯音乐", 15, 143, null, 3, audioRes = R.raw.r_19),
        Ringtone(20, "山谷回声", "白噪音社", "纯音乐", 16, 113, null, 4, audioRes = R.raw.r_20),
        Ringtone(21, "海边的风", "环境音室", "纯音乐", 16, 158, null, 2, audioRes = R.raw.r_21),
        Ringtone(22, "森林散步", "白噪音社", "纯音乐", 16, 91, null, 5, audioRes = R.raw.r_22),
        Ringtone(23, "大提琴夜曲", "弦上", "纯音乐", 16, 66, null, 4, audioRes = R.raw.r_23),
        Ringtone(24, "咖啡馆午后", "河野川", "纯音乐", 16, 108, null, 6, audioRes = R.raw.r_24),
        Ringtone(73, "晴天单簧", "河野川", "纯音乐", 16, 105, null, 3, audioRes = R.raw.r_73),
        Ringtone(74, "湖边散步", "环境音室", "纯音乐", 16, 132, "热播", 4, audioRes = R.raw.r_74),
        Ringtone(75, "琴键上的风", "河野川", "纯音乐", 15, 96, null, 5, audioRes = R.raw.r_75),
        Ringtone(76, "晨光练习曲", "白噪音社", "纯音乐", 17, 118, "新上架", 6, audioRes = R.raw.r_76),
        // DJ 电音 12
        Ringtone(25, "霓虹脉冲", "DJ 北辰", "DJ 电音", 16, 165, "热播", 0, audioRes = R.raw.r_25),
        Ringtone(26, "午夜引擎", "低频实验室", "DJ 电音", 16, 124, null, 2, audioRes = R.raw.r_26),
        Ringtone(27, "未来来电", "合成器小组", "DJ 电音", 16, 84, null, 4, audioRes = R.raw.r_27),
        Ringtone(28, "赛博街头", "低频实验室", "DJ 电音", 15, 149, null, 5, audioRes = R.raw.r_28),
        Ringtone(29, "心跳共振", "DJ 北辰", "DJ 电音", 16, 203, "新上架", 0, audioRes = R.raw.r_29),
        Ringtone(30, "电流风暴", "低频实验室", "DJ 电音", 15, 154, null, 5, audioRes = R.raw.r_30),
        Ringtone(31, "银河派对", "DJ 北辰", "DJ 电音", 16, 101, null, 3, audioRes = R.raw.r_31),
        Ringtone(32, "电光石火", "合成器小组", "DJ 电音", 16, 133, null, 7, audioRes = R.raw.r_32),
        Ringtone(77, "霓虹雨夜", "DJ 北辰", "DJ 电音", 16, 201, "热播", 0, audioRes = R.raw.r_77),
        Ringtone(78, "低音过载", "低频实验室", "DJ 电音", 16, 168, null, 2, audioRes = R.raw.r_78),
        Ringtone(79, "星舰来电", "合成器小组", "DJ 电音", 16, 124, null, 3, audioRes = R.raw.r_79),
        Ringtone(80, "午夜列车", "DJ 北辰", "DJ 电音", 15, 158, "新上架", 5, audioRes = R.raw.r_80),
        // 古风国潮 12
        Ringtone(33, "长安月下", "苏韵", "古风国潮", 16, 138, "热播", 1, audioRes = R.raw.r_33),
        Ringtone(34, "江南烟雨", "苏韵", "古风国潮", 16, 183, null, 2, audioRes = R.raw.r_34),
        Ringtone(35, "青衫故人", "墨弦", "古风国潮", 16, 197, null, 1, audioRes = R.raw.r_35),
        Ringtone(36, "一剑江湖", "墨弦", "古风国潮", 16, 226, null, 0, audioRes = R.raw.r_36),
        Ringtone(37, "竹里听风", "民乐小组", "古风国潮", 16, 86, null, 0, audioRes = R.raw.r_37),
        Ringtone(38, "半城烟沙", "民乐小组", "古风国潮", 16, 78, null, 5, audioRes = R.raw.r_38),
        Ringtone(39, "春江花月", "苏韵", "古风国潮", 16, 70, null, 4, audioRes = R.raw.r_39),
        Ringtone(40, "折花令", "墨弦", "古风国潮", 16, 198, null, 3, audioRes = R.raw.r_40),
        Ringtone(81, "雪落长安", "苏韵", "古风国潮", 16, 172, "热播", 1, audioRes = R.raw.r_81),
        Ringtone(82, "红衣执剑", "墨弦", "古风国潮", 15, 186, null, 0, audioRes = R.raw.r_82),
        Ringtone(83, "江南小调", "民乐小组", "古风国潮", 16, 109, null, 2, audioRes = R.raw.r_83),
        Ringtone(84, "月下独酌", "苏韵", "古风国潮", 16, 141, "新上架", 4, audioRes = R.raw.r_84),
        // 影视原声 12
        Ringtone(41, "长夜将明", "影音原声", "影视原声", 16, 168, null, 2, audioRes = R.raw.r_41),
        Ringtone(42, "疑云序曲", "剧乐工作室", "影视原声", 16, 156, null, 5, audioRes = R.raw.r_42),
        Ringtone(43, "少年游", "剧乐工作室", "影视原声", 16, 144, "新上架", 3, audioRes = R.raw.r_43),
        Ringtone(44, "归途列车", "影音原声", "影视原声", 16, 186, null, 5, audioRes = R.raw.r_44),
        Ringtone(45, "旧城故事", "影音原声", "影视原声", 16, 95, null, 0, audioRes = R.raw.r_45),
        Ringtone(46, "暗涌", "剧乐工作室", "影视原声", 16, 141, null, 4, audioRes = R.raw.r_46),
        Ringtone(47, "江湖再见", "剧乐工作室", "影视原声", 16, 112, null, 1, audioRes = R.raw.r_47),
        Ringtone(48, "山海关外", "影音原声", "影视原声", 16, 135, null, 4, audioRes = R.raw.r_48),
        Ringtone(85, "破晓冲锋", "影音原声", "影视原声", 15, 194, "热播", 5, audioRes = R.raw.r_85),
        Ringtone(86, "旧照片", "剧乐工作室", "影视原声", 16, 118, null, 6, audioRes = R.raw.r_86),
        Ringtone(87, "风起云涌", "剧乐工作室", "影视原声", 17, 152, null, 2, audioRes = R.raw.r_87),
        Ringtone(88, "归家路口", "影音原声", "影视原声", 16, 137, "新上架", 1, audioRes = R.raw.r_88),
        // 节日喜庆 12
        Ringtone(49, "春节序曲", "民俗乐团", "节日喜庆", 15, 164, "热播", 3, audioRes = R.raw.r_49),
        Ringtone(50, "鞭炮迎春", "民俗乐团", "节日喜庆", 15, 115, null, 2, audioRes = R.raw.r_50),
        Ringtone(51, "生日快歌", "童声合唱", "节日喜庆", 16, 121, null, 4, audioRes = R.raw.r_51),
        Ringtone(52, "圣诞铃铛", "冬日乐队", "节日喜庆", 16, 89, null, 0, audioRes = R.raw.r_52),
        Ringtone(53, "婚礼进行时", "弦乐四重奏", "节日喜庆", 16, 107, null, 1, audioRes = R.raw.r_53),
        Ringtone(54, "中秋月圆", "民乐小组", "节日喜庆", 16, 58, null, 3, audioRes = R.raw.r_54),
        Ringtone(55, "端午龙舟", "民乐小组", "节日喜庆", 15, 148, null, 2, audioRes = R.raw.r_55),
        Ringtone(56, "新年倒计时", "民俗乐团", "节日喜庆", 16, 71, "新上架", 0, audioRes = R.raw.r_56),
        Ringtone(89, "金蛇狂舞", "民俗乐团", "节日喜庆", 16, 188, "热播", 3, audioRes = R.raw.r_89),
        Ringtone(90, "团圆饭", "民俗乐团", "节日喜庆", 16, 124, null, 4, audioRes = R.raw.r_90),
        Ringtone(91, "烟花满天", "冬日乐队", "节日喜庆", 15, 161, null, 0, audioRes = R.raw.r_91),
        Ringtone(92, "福到门前", "民俗乐团", "节日喜庆", 15, 143, "新上架", 5, audioRes = R.raw.r_92),
        // 游戏动漫 12
        Ringtone(57, "峡谷集结", "电竞音效", "游戏动漫", 15, 118, "热播", 1, audioRes = R.raw.r_57),
        Ringtone(58, "开黑进行曲", "电竞音效", "游戏动漫", 15, 103, null, 2, audioRes = R.raw.r_58),
        Ringtone(59, "像素冒险", "8bit 工坊", "游戏动漫", 16, 129, null, 3, audioRes = R.raw.r_59),
        Ringtone(60, "吃鸡时刻", "电竞音效", "游戏动漫", 15, 143, null, 5, audioRes = R.raw.r_60),
        Ringtone(61, "副本开场", "8bit 工坊", "游戏动漫", 8, 92, null, 0, audioRes = R.raw.r_61),
        Ringtone(62, "王者归来", "电竞音效", "游戏动漫", 15, 87, "新上架", 3, audioRes = R.raw.r_62),
        Ringtone(63, "暴击连击", "电竞音效", "游戏动漫", 15, 64, null, 1, audioRes = R.raw.r_63),
        Ringtone(64, "决战之巅", "电竞音效", "游戏动漫", 15, 129, null, 7, audioRes = R.raw.r_64),
        Ringtone(93, "极限暴击", "电竞音效", "游戏动漫", 15, 205, "热播", 0, audioRes = R.raw.r_93),
        Ringtone(94, "勇者出发", "电竞音效", "游戏动漫", 16, 149, null, 2, audioRes = R.raw.r_94),
        Ringtone(95, "神秘副本", "8bit 工坊", "游戏动漫", 15, 113, null, 7, audioRes = R.raw.r_95),
        Ringtone(96, "胜利结算", "电竞音效", "游戏动漫", 15, 167, "新上架", 3, audioRes = R.raw.r_96),
    )

    /**
     * Built once from ITEMS. associateBy keeps the last item for a repeated id, so ids must stay
     * unique or byId and byKey would silently lose an entry.
     */
    private val index: Map<Int, Ringtone> = ITEMS.associateBy { it.id }

    /**
     * Plain map lookup, so any id outside 1..96, such as 0 or 97, returns null.
     */
    fun byId(id: Int): Ringtone? = index[id]
    /**
     * Strips one leading lowercase r and parses the rest as an int. "r65" and "65" both give id
     * 65, while "R65" and "rr5" fail to parse and give null. A number that parses but has no entry
     * also gives null.
     */
    fun byKey(key: String): Ringtone? = key.removePrefix("r").toIntOrNull()?.let(index::get)

    /**
     * For ALL it returns the ITEMS list itself, not a filtered copy. An unknown or differently
     * spelled category gives an empty list.
     */
    fun byCategory(category: String): List<Ringtone> =
        if (category == ALL) ITEMS else ITEMS.filter { it.category == category }

    fun search(keyword: String): List<Ringtone> {
        // Trimming first means a whitespace-only keyword returns the full list, and " 雨 " still
        // matches 雨停之后.
        val k = keyword.trim()
        if (k.isEmpty()) return ITEMS
        return ITEMS.filter {
            // Case-insensitive substring match over title, artist and category, keeping ITEMS
            // order. For example, "dj" matches the category "DJ 电音" and the artist "DJ 北辰", whose
            // items all sit in that category, so the result is that category's twelve items.
            it.title.contains(k, ignoreCase = true) ||
                it.artist.contains(k, ignoreCase = true) ||
                it.category.contains(k, ignoreCase = true)
        }
    }

    /**
     * Always equals byCategory(category).size: 12 for each listed category, 96 for ALL and 0 for
     * any other name.
     */
    fun countOf(category: String): Int =
        if (category == ALL) ITEMS.size else ITEMS.count { it.category == category }

    /**
     * sortedByDescending is stable, so items with equal heat keep their ITEMS order. take returns
     * all 96 items when limit exceeds the list size and throws IllegalArgumentException for a
     * negative limit.
     */
    fun hot(limit: Int = 5): List<Ringtone> = ITEMS.sortedByDescending { it.heat }.take(limit)

    /** 当日推荐：dayOfYear 稳定取模，同一天推荐同一首 */
    fun todayPick(dayOfYear: Int): Ringtone = ITEMS[dayOfYear.mod(ITEMS.size)]

    /** 同分类相似：过滤本分类、不含自身 */
    fun sameCategory(item: Ringtone, limit: Int = 4): List<Ringtone> =
        ITEMS.filter { it.category == item.category && it.id != item.id }.take(limit)
}
