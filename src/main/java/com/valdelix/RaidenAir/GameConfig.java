/*
 * Game-wide constants and shared mutable state held as static fields: logical screen size, tuning
 * tables read by index, two achievement tables with the same 32 rows in the same order, and the
 * runtime counters, flags and progress arrays the rest of the game reads and writes.
 * Raiden2Activity passes this class to startGame and points achievements at the English table in
 * onCreate. Fields without final, including CONF_SPEED and fireIntervals, can be changed at run
 * time, and every class sees the same single copy.
 */
package com.valdelix.RaidenAir;

public class GameConfig {
	
	public static final String CONF_DATA_FILE = "Raiden2";
	
	/**
	 * This height and the width below are the bounds Raiden2Activity clamps the tilt target to.
	 */
	public static final int CONF_SCREEN_HEIGHT = 800;//这里设置屏幕高度
	public static final int CONF_SCREEN_WIDTH = 480;//这里设置屏幕宽度
	
	public static final String CONF_CB_ID = "YOUR_CB_APP_ID";
	public static final String CONF_CB_SEC = "YOUR_CB_APP_SECRET";
	
	public static final String CONF_SP_ID = "YOUR_SP_APP_ID";
	public static final String CONF_SP_SEC = "YOUR_SP_APP_SECRET";
	
	public static final String CONF_YM_ID = "YOUR_YM_APP_ID";
	public static final String CONF_YM_SEC = "YOUR_YM_APP_SECRET";
	
	public static final String CONF_ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
	
	public static final String CONF_ADMOB_UNIT_ID = "null";
	
	
	/** 连接超时时间 */
	public static final int CONF_CONNECT_TIME_OUT = 10 * 1000;
	
	/** 最大可同时播放的声音数量 */
	public static final byte CONF_MAX_SND_COUNT = 1;


	public static float CONF_SPEED = 0.2f;
	
	public static int money;
	public static int score;
	/**
	 * Ten values, each between 0 and 4.
	 */
	public static final byte[] mapNumbers={2,3,4,1,0,3,2,4,0,4};
	
	/**
	 * Five ascending offsets, the first one negative.
	 */
	public static final int[] stageOffsets={-20,200,400,600,825};
	
	/**
	 * Three rows of nine names, 27 in all; row r, column c holds "level0" + r + (c + 1), so row 2,
	 * column 0 is "level021".
	 */
	public static final String[][] levelNames={//所有mission
		{"level001","level002","level003","level004","level005","level006","level007","level008","level009"},
		{"level011","level012","level013","level014","level015","level016","level017","level018","level019"},
		{"level021","level022","level023","level024","level025","level026","level027","level028","level029"}
	};
	/** 难度/敌人种类 */
	public final static int[][] enemySpawnWeights={
		{800,1000,2000,4000,8000},//easy
		{700,1000,2000,4000,8000},//normal
		{600,1000,2000,4000,8000},//difficult
		{500,1000,2000,4000,8000}//ladder
	};
	public static int[] fireIntervals={100,90,80,120};
	/**
	 * Four prices, the first of them zero.
	 */
	public final static int[] heroPrices={0,5000,20000,50000};
		
	/**
	 * Ten ARGB colours, every one with alpha 0xFF, so all are fully opaque.
	 */
	public final static int[] colors={
		0xFFFF7800,
		0xFFEAFF00,
		0xFF0CFF00,
		0xFF00FF84,
		0xFF00B4FF,
		0xFF0042FF,
		0xFF7200FF,
		0xFFFF00EA,
		0xFFFF007E,
		0xFFFF0000,
	};
	/**
	 * Nine rows of three values, each column rising by a fixed step per row: row i holds 4800 +
	 * 1200i, 10800 + 3600i and 24000 + 9600i, so row 8 is 14400, 39600 and 100800.
	 */
	public final static int[][]bossHealth={{4800,10800,24000}, {6000,14400,33600},{7200,18000,43200},{8400,21600,52800},
		{9600,25200,62400},{10800,28800,72000},{12000,32400,81600},{13200,36000,91200},{14400,39600,100800}};
	public final static int[]killCoins={50,100,200,1000};
	/**
	 * bombDamage, speedLevels, reloadTimes and damageLevels each hold six entries, read by the same
	 * upgrade level.
	 */
	public final static int[]bombDamage={100,200,300,400,500,600};
	public final static int[]speedLevels={20,25,25,30,30,35};//玩家飞机移动速度
	public final static int[]reloadTimes={100,90,80,70,60,50};
	public final static int[]damageLevels={20,25,25,30,30,35};
	/**
	 * Four entries, the same count as heroPrices.
	 */
	public final static int[]heroMaxEnergy={500,500,700,600};
	/**
	 * Nine entries but only three distinct files: entries 0 and 1 use game_music1, 2 and 3
	 * game_music2, and 4 to 8 game_music3.
	 */
	public final static String[]musicFiles={//这里配置音乐
		"game_music1.ogg","game_music1.ogg",
		"game_music2.ogg","game_music2.ogg",
		"game_music3.ogg","game_music3.ogg",
		"game_music3.ogg","game_music3.ogg",
		"game_music3.ogg"
	};
	/**
	 * heroPower, heroEnergyRegen, heroHitScales and bulletSounds each hold four entries.
	 */
	public final static int[]heroPower={2,3,3,4};
	public final static int[]heroEnergyRegen={1,1,3,2};
	/**
	 * Fractions between 0.3 and 0.8.
	 */
	public final static double[]heroHitScales={0.6,0.7,0.8,0.3};
	/**
	 * All four files are also in the preload list in ResourceLoader.loadGroupedResources.
	 */
	public final static String[]bulletSounds={//子弹声音
		"icebullet.ogg","binghuo.ogg","laserbullet.ogg","lightbullet.ogg"
	};

	public static int unlockedHeroCount;
	public static int[]levelProgress=new int[9];
	public static int unlockedLevel;
	public static byte[] unlockFlags=new byte[4];//解锁标志
	/**
	 * Unlike unlockFlags and starRatings, which start at zero, each claim flag starts at 0x05.
	 */
	public static byte[] claimFlags=new byte[]{0x05,0x05,0x05,0x05};//领取标志
	public static byte[] starRatings=new byte[4];
	/**
	 * Null until Raiden2Activity.onCreate assigns englishAchievementTable; indexing it before then
	 * throws a NullPointerException.
	 */
	public static String[][] achievements;
	
	/**
	 * Each row holds five strings: a code from -1 to 15 that several rows share, a title, a
	 * description, a count matching the number in the description (for example "2000" for killing
	 * 2000 enemies), and a further number from 100 to 10000; the numeric columns are text and must
	 * be parsed before use.
	 */
	public final static String[][] chineseAchievementTable={//这里配置中文成就
		new String[]{"1","小试身手","杀死一个敌人","1","100"},
		new String[]{"3","以防万一","购买一个道具","1","200"},
		new String[]{"12","宇宙大兵","完成一次简单难度关卡","1","300"},
		new String[]{"13","宇宙上校","完成一次普通难度关卡","1","300"},
		new String[]{"14","宇宙英雄","完成一次困难难度关卡","1","300"},
		new String[]{"5","小有收获","拾取一个道具","1","100"},
		new String[]{"11","新武器","升级一次武器","1","100"},
		new String[]{"6","道具试用","使用一次道具","1","100"},
		new String[]{"4","道具师","完成一次道具强化","1","300"},
		new String[]{"10","战斗之魂","复活一次","1","200"},
		new String[]{"0","新的伙伴","解锁一架新飞机","1","1000"},
		new String[]{"3","道具大王","购买500个道具","500","1000"},
		new String[]{"1","虾兵蟹将","杀死2000个敌人","2000","1000"},
		new String[]{"2","势如破竹","消灭100个boss","100","3000"},
		new String[]{"5","大有收获","拾取500个道具","500","2000"},
		new String[]{"11","神兵利器","将武器升级20次","20","1000"},
		new String[]{"6","谋略家","使用1000次道具","1000","3000"},
		new String[]{"-1","爆破专家","将大招强化满级","5","1000"},
		new String[]{"9","雷电大使","点击5次礼品宝盒","5","10000"},
		new String[]{"10","复活狂","复活200次","200","5000"},
		new String[]{"1","清洁工","消灭120个敌人","120","1000"},
		new String[]{"5","宝物猎人","拾取10个道具","10","1000"},
		new String[]{"8","钻石王老五","拾取120颗水晶","120","1000"},
		new String[]{"7","小财主","收集2000金币","2000","1000"},
		new String[]{"6","败家仔","使用25个道具","25","1000"},
		new String[]{"2","雷电英雄","通关20次关卡","20","2000"},
		new String[]{"15","传说哥","通关全部关卡","1","5000"},
		new String[]{"2","无敌哥","通关500次任意难度关卡","500","1000"},
		new String[]{"1","犀利哥","消灭10000个敌人","10000","2000"},
		new String[]{"6","霸气哥","使用5000个道具","5000","2000"},
		new String[]{"7","大富翁","收集100000金币","100000","10000"},
		new String[]{"8","冒险家","收集10000个水晶","10000","10000"},
	};
	/**
	 * Same 32 rows in the same order and layout as the Chinese table, so one row index names the
	 * same achievement in either; the Legend Man count here is 27, the number of names in
	 * levelNames.
	 */
	public final static String[][] englishAchievementTable={//这里配置英文成就
		new String[]{"1","Taking A Try","To kill a enemy!","1","100"},
		new String[]{"3","Just In Case","To buy a prop.","1","200"},
		new String[]{"12","Universe Soldier","complete a easy mission.","1","300"},
		new String[]{"13","Universe Captain","complete a normle mission.","1","300"},
		new String[]{"14","Universe Hero","complete a hard mission.","1","300"},
		new String[]{"5","A Small Harvest","get a prop.","1","100"},
		new String[]{"11","A New Weapon","upgrade the weapon for once.","1","100"},
		new String[]{"6","Use A Prop","use a prop.","1","100"},
		new String[]{"4","Prop Master","upgrade any prop for once.","1","300"},
		new String[]{"10","Battle Spirits","revive for once.","1","200"},
		new String[]{"0","New Partner","unlock a new ship.","1","1000"},
		new String[]{"3","Prop King","buy 500 props.","500","1000"},
		new String[]{"1","Midget Minions","kill 2000 enemys.","2000","1000"},
		new String[]{"2","Break Through","kill 100 bosses.","100","3000"},
		new String[]{"5","A Rewarding Day","get 500 props.","500","2000"},
		new String[]{"11","The Arsenal Absolute","upgrade the weapon to full for 20 times.","20","1000"},
		new String[]{"6","Tactician","use 1000 props.","1000","3000"},
		new String[]{"-1","Beltway","upgrade the bomb to full.","5","1000"},
		new String[]{"9","Raiden Ambassador","click the giftbox for 5 times.","5","10000"},
		new String[]{"10","Revive Man","revive  for 200 times.","200","5000"},
		new String[]{"1","Cleaner","kill 120 enemys in any mission.","120","1000"},
		new String[]{"5","Treasure Hunter","get 10 props in any misiion.","10","1000"},
		new String[]{"8","The Bachelor","collect 120 crystals in any mission.","120","1000"},
		new String[]{"7","Rich Man","collect 2000 coins in any mission.","2000","1000"},
		new String[]{"6","A Black Sheep","use 25 props in any mission.","25","1000"},
		new String[]{"2","Raiden Hero","complete 20 missions in a row.","20","2000"},
		new String[]{"15","Legend Man","complete all the missions .","27","5000"},
		new String[]{"2","Super Man","complete the hard mission for 500 times.","500","1000"},
		new String[]{"1","Sharp Man","kill 10000 enemys in ladder mode.","10000","2000"},
		new String[]{"6","Domineering Man","use 5000 props in ladder mode.","5000","2000"},
		new String[]{"7","Gold Man","collect 100000 coin in ladder mode.","100000","10000"},
		new String[]{"8","Adventurer","collect 10000 crystals in ladder mode.","10000","10000"},	
	};
	/**
	 * Sized from chineseAchievementTable, and the next two arrays from this one, so all three have
	 * 32 slots, one per table row and aligned with either table.
	 */
	public static int[] achievementProgress=new int[chineseAchievementTable.length];//当前成就进度
	public static byte[] achievementUnlocked=new byte[achievementProgress.length];//成就是否解锁标志
	public static byte[] achievementClaimed=new byte[achievementUnlocked.length];//成就是否领取标志
	public static boolean endlessMode;
	public static boolean soundEnabled;//声音启用标志
}
