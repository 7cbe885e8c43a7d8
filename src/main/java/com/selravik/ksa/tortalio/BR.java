package com.selravik.ksa.tortalio;

/**
 * Integer ids for data binding variables, as passed to ViewDataBinding.setVariable: the one BR of
 * the app, holding every variable name that the binding classes use. Names are sorted and ids run
 * from 0 upward; id 0 stands for all variables at once (_all, which some bindings name all).
 */
public class BR {
  public static final int _all = 0;

  public static final int HomeComponent = 1;

  public static final int HomeViewModel = 2;

  public static final int ImgLoader = 3;

  public static final int NewCompaignViewModel = 4;

  public static final int RetailDataModel = 5;

  public static final int UiUtils = 6;

  public static final int aboutAppClickListener = 7;

  public static final int activity = 8;

  public static final int adapter = 9;

  public static final int addToBagCallback = 10;

  public static final int all = 0;

  public static final int allFilterList = 12;

  public static final int assemblyItemModel = 13;

  public static final int assemblyVM = 14;

  public static final int backClickToolListener = 15;

  public static final int bagDetail = 16;

  public static final int baseModel = 17;

  public static final int baseVM = 18;

  public static final int baseViewModel = 19;

  public static final int baseVm = 20;

  public static final int bindingCallback = 21;

  public static final int calledFrom = 22;

  public static final int card = 23;

  public static final int catalogElement = 24;

  public static final int catalogElementClickListener = 25;

  public static final int catalogElementListBackClickListener = 26;

  public static final int categoryItemClickListener = 27;

  public static final int checkoutActivity = 28;

  public static final int checkoutVM = 29;

  public static final int checkoutViewModel = 30;

  public static final int checkoutViewModelModel = 31;

  public static final int childComponent = 32;

  public static final int city = 33;

  public static final int cityArea = 34;

  public static final int clearHistoryListener = 35;

  public static final int clickListener = 36;

  public static final int clickListenerHome = 37;

  public static final int clickListner = 38;

  public static final int clicklistener = 39;

  public static final int code = 40;

  public static final int collectionPoint = 41;

  public static final int combinationItemClickListener = 42;

  public static final int combinationProduct = 43;

  public static final int compaignClickListener = 44;

  public static final int completionStatus = 45;

  public static final int confirmationViewModel = 46;

  public static final int containerClickListener = 47;

  public static final int content = 48;

  public static final int custInfo = 49;

  public static final int deliveryProduct = 50;

  public static final int deliveryStockManager = 51;

  public static final int dirtyFieldId = 52;

  public static final int discontinued = 53;

  public static final int displayName = 54;

  public static final int displayNameWithShortenedAddress = 55;

  public static final int district = 56;

  public static final int emailid = 57;

  public static final int errorModel = 58;

  public static final int exploreProductsClickListener = 59;

  public static final int feedbackClickListener = 60;

  public static final int filterChip = 61;

  public static final int filterChipClickListener = 62;

  public static final int filterClickListener = 63;

  public static final int filterItemClickListener = 64;

  public static final int firstName = 65;

  public static final int fragmentTransitionListener = 66;

  public static final int fragmentType = 67;

  public static final int genericVM = 68;

  public static final int gprCommSelectionCriteria = 69;

  public static final int homeComponent = 70;

  public static final int homeDeliveryVM = 71;

  public static final int image = 72;

  public static final int imageClickListener = 73;

  public static final int imageUri = 74;

  public static final int installmentPlan = 75;

  public static final int isAddToCartBtnVisible = 76;

  public static final int isArticleNumberShown = 77;

  public static final int isCurrentlyTextVisible = 78;

  public static final int isFromProfile = 79;

  public static final int isItemInBag = 80;

  public static final int isLoginSheetOpen = 81;

  public static final int isPlaying = 82;

  public static final int isReqForUGCItem = 83;

  public static final int isSeeMoreVisible = 84;

  public static final int isServiceFeesEnabled = 85;

  public static final int isShowTimeFrame = 86;

  public static final int isShowView = 87;

  public static final int isStoreSelected = 88;

  public static final int isVisible = 89;

  public static final int isWishlistBtnVisible = 90;

  public static final int item = 91;

  public static final int itemClickListener = 92;

  public static final int itemCount = 93;

  public static final int itemInstantSearchClickListner = 94;

  public static final int itemPosition = 95;

  public static final int itemRef = 96;

  public static final int itemTopSearchClickListner = 97;

  public static final int language = 98;

  public static final int languageItemClickListener = 99;

  public static final int lastName = 100;

  public static final int list = 101;

  public static final int listener = 102;

  public static final int liveData = 103;

  public static final int localCombinationButtonClick = 104;

  public static final int localCombinationsClickListener = 105;

  public static final int localCombinationsToolbarClickListener = 106;

  public static final int localizedName = 107;

  public static final int location = 108;

  public static final int loginActivityClickListener = 109;

  public static final int mListener = 110;

  public static final int media = 111;

  public static final int menu = 112;

  public static final int menuItem = 113;

  public static final int menuItemClickListener = 114;

  public static final int message = 115;

  public static final int minAssemblyViewVisibility = 116;

  public static final int minimumAssemblyCharges = 117;

  public static final int mobileNumber = 118;

  public static final int model = 119;

  public static final int moreInfoView = 120;

  public static final int name = 121;

  public static final int navlink = 122;

  public static final int negativeButtonText = 123;

  public static final int nestedScrollView = 124;

  public static final int noOfItems = 125;

  public static final int notifyListener = 126;

  public static final int number = 127;

  public static final int obs = 128;

  public static final int offerBannerClickListener = 129;

  public static final int offerContainerClickListener = 130;

  public static final int onBoardingScreenClickListener = 131;

  public static final int optionsCheckListener = 132;

  public static final int optionsModel = 133;

  public static final int order = 134;

  public static final int orderDetail = 135;

  public static final int orderDetailClickListener = 136;

  public static final int orderListClickListener = 137;

  public static final int orderType = 138;

  public static final int password = 139;

  public static final int pos = 140;

  public static final int position = 141;

  public static final int positiveButtonText = 142;

  public static final int preferredStoreListener = 143;

  public static final int product = 144;

  public static final int productItem = 145;

  public static final int productListPageTitle = 146;

  public static final int productModel = 147;

  public static final int productViewModel = 148;

  public static final int productsCatalogBannerClickListener = 149;

  public static final int reactionClickListener = 150;

  public static final int reactionModel = 151;

  public static final int recentlyViewListener = 152;

  public static final int recommendationClickListener = 153;

  public static final int recommendationResponse = 154;

  public static final int retailDataModel = 155;

  public static final int retailItemCom = 156;

  public static final int retailItemComm = 157;

  public static final int retailItemCommunication = 158;

  public static final int reviewData = 159;

  public static final int roomsCatalogBannerClickListener = 160;

  public static final int searClickListner = 161;

  public static final int searchString = 162;

  public static final int searchText = 163;

  public static final int secondaryRatingData = 164;

  public static final int seeMoreClickListener = 165;

  public static final int seeMoreListener = 166;

  public static final int seeMoreListenerComponentTitle = 167;

  public static final int seeMoreListenerRecentlyViewed = 168;

  public static final int selAssembly = 169;

  public static final int selAssemblyTotalPrice = 170;

  public static final int selectedAssemblyCount = 171;

  public static final int selectedAssemblyData = 172;

  public static final int selectedAssemblyDataModel = 173;

  public static final int selectedItemNumber = 174;

  public static final int showAddToCart = 175;

  public static final int showAssemblyView = 176;

  public static final int showInstallmentView = 177;

  public static final int showOnlyImage = 178;

  public static final int showOutgoingAnimation = 179;

  public static final int showSearchHistory = 180;

  public static final int signUpClickListener = 181;

  public static final int socialIconClickListener = 182;

  public static final int status = 183;

  public static final int statusHistory = 184;

  public static final int stockAvaliableResponse = 185;

  public static final int timeSlot = 186;

  public static final int timeSlotinfo = 187;

  public static final int title = 188;

  public static final int toolbarIconsVisibilityListener = 189;

  public static final int topSearchItem = 190;

  public static final int totalAssemblyCost = 191;

  public static final int totalNoOfItems = 192;

  public static final int totalNumberOfAssemblyProduct = 193;

  public static final int totalStatus = 194;

  public static final int town = 195;

  public static final int type = 196;

  public static final int ugcClickListener = 197;

  public static final int ugcComponentImageClickListener = 198;

  public static final int updatedSelectedAssemblyData = 199;

  public static final int userAddress = 200;

  public static final int utils = 201;

  public static final int value = 202;

  public static final int view = 203;

  public static final int viewHolder = 204;

  public static final int viewModel = 205;

  public static final int viewPosition = 206;

  public static final int viewType = 207;

  public static final int viewmodel = 208;

  public static final int viewplpModel = 209;

  public static final int visualCatalogBannerClickListener = 210;

  public static final int visualCatalogBannerVisibilityListener = 211;

  public static final int vm = 212;

  public static final int wishList = 213;

  public static final int wishlistCallback = 214;

  public static final int wishlistClickListener = 215;

  public static final int wishlistDetailClickListener = 216;

  public static final int wishlistItemClickListener = 217;

  public static final int wishlistToolbarClickListener = 218;
}
