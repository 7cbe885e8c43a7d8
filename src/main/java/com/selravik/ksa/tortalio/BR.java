/*
 * Gives each data binding variable name the int id that ViewDataBinding.setVariable and property
 * change callbacks carry, so a binding tells which variable or property changed by comparing ints
 * rather than names. Every value is a compile-time constant, so each class compiled against it
 * copies the number in, and a changed value reaches only the classes compiled again. Four names
 * hold another constant's value rather than a number of their own, so a change notified under
 * either name matches the checks written against both.
 */
package com.selravik.ksa.tortalio;

/**
 * Integer ids for data binding variables, as passed to ViewDataBinding.setVariable: the one BR of
 * the app, holding every variable name that the binding classes use; id 0 stands for all variables
 * at once. A name that the modules' BR copies (com.selravik.checkout, com.selravik.network,
 * com.mivenix.mcommerce) hold keeps their id (1 to 197, in the ASCII order of the names), the ids
 * their models notify with and the generated bindings compare; the names only the app uses follow
 * from 199 in the same order. all, which the checkout's bindings compare a change with, is _all;
 * so is liveData, the id the bindings that observe a LiveData compare its change with.
 * confirmationViewModel, the variable the declined payment's screen sets, is viewModel, the one its
 * binding (ConfirmationButtonsBindingImpl) takes.
 */
public class BR {
  /**
   * BaseObservable.notifyChange reports its change with this id, so a callback that checks for 0
   * runs when the whole object changes as well as on any notify made with 0; all, dirtyFieldId and
   * liveData carry the same 0.
   */
  public static final int _all = 0;

  /**
   * Capitals sort before lower case in ASCII, so the six capitalised names take 1 to 6 ahead of
   * aboutAppClickListener (7), and HomeComponent (1) and homeComponent (62) are two variables with
   * two ids.
   */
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

  public static final int allFilterList = 11;

  public static final int assemblyVM = 12;

  public static final int backClickToolListener = 13;

  public static final int bagDetail = 14;

  public static final int baseModel = 15;

  public static final int baseVM = 16;

  /**
   * baseVM, baseViewModel and baseVm differ at the sixth character: M (77) sorts before i (105)
   * and i before m (109), giving 16, 17 and 18, each spelling a variable of its own.
   */
  public static final int baseViewModel = 17;

  public static final int baseVm = 18;

  public static final int bindingCallback = 19;

  public static final int calledFrom = 20;

  public static final int card = 21;

  public static final int catalogElement = 22;

  public static final int catalogElementClickListener = 23;

  public static final int catalogElementListBackClickListener = 24;

  public static final int categoryItemClickListener = 25;

  public static final int checkoutActivity = 26;

  public static final int checkoutVM = 27;

  public static final int childComponent = 28;

  public static final int city = 29;

  public static final int cityArea = 30;

  public static final int clearHistoryListener = 31;

  public static final int clickListener = 32;

  public static final int clickListenerHome = 33;

  /**
   * After clickList the tenth letter puts clickListener (32) before clickListner (34). A name that
   * is a prefix of another comes first, which places clickListenerHome at 33 between them.
   * clickListener's lower-case l (108) sorts after L (76), so it follows all three at 35.
   */
  public static final int clickListner = 34;

  public static final int clicklistener = 35;

  public static final int code = 36;

  public static final int collectionPoint = 37;

  public static final int combinationItemClickListener = 38;

  public static final int combinationProduct = 39;

  public static final int compaignClickListener = 40;

  public static final int completionStatus = 41;

  public static final int containerClickListener = 42;

  public static final int content = 43;

  public static final int custInfo = 44;

  public static final int deliveryStockManager = 45;

  public static final int discontinued = 46;

  public static final int displayName = 47;

  public static final int district = 48;

  public static final int emailid = 49;

  public static final int errorModel = 50;

  public static final int exploreProductsClickListener = 51;

  public static final int feedbackClickListener = 52;

  public static final int filterChip = 53;

  public static final int filterChipClickListener = 54;

  public static final int filterClickListener = 55;

  public static final int filterItemClickListener = 56;

  public static final int firstName = 57;

  public static final int fragmentTransitionListener = 58;

  public static final int fragmentType = 59;

  public static final int genericVM = 60;

  public static final int gprCommSelectionCriteria = 61;

  public static final int homeComponent = 62;

  public static final int image = 63;

  public static final int imageClickListener = 64;

  public static final int imageUri = 65;

  public static final int installmentPlan = 66;

  public static final int isAddToCartBtnVisible = 67;

  public static final int isArticleNumberShown = 68;

  public static final int isCurrentlyTextVisible = 69;

  public static final int isFromProfile = 70;

  public static final int isItemInBag = 71;

  public static final int isLoginSheetOpen = 72;

  public static final int isPlaying = 73;

  public static final int isReqForUGCItem = 74;

  public static final int isSeeMoreVisible = 75;

  public static final int isServiceFeesEnabled = 76;

  public static final int isShowTimeFrame = 77;

  public static final int isShowView = 78;

  public static final int isStoreSelected = 79;

  public static final int isVisible = 80;

  public static final int isWishlistBtnVisible = 81;

  public static final int item = 82;

  public static final int itemClickListener = 83;

  public static final int itemCount = 84;

  public static final int itemInstantSearchClickListner = 85;

  public static final int itemPosition = 86;

  public static final int itemRef = 87;

  public static final int itemTopSearchClickListner = 88;

  public static final int language = 89;

  public static final int languageItemClickListener = 90;

  public static final int lastName = 91;

  public static final int list = 92;

  public static final int listener = 93;

  public static final int localCombinationButtonClick = 94;

  public static final int localCombinationsClickListener = 95;

  public static final int localCombinationsToolbarClickListener = 96;

  public static final int localizedName = 97;

  public static final int location = 98;

  public static final int loginActivityClickListener = 99;

  public static final int mListener = 100;

  public static final int media = 101;

  public static final int menu = 102;

  public static final int menuItem = 103;

  public static final int menuItemClickListener = 104;

  public static final int message = 105;

  public static final int minimumAssemblyCharges = 106;

  public static final int mobileNumber = 107;

  public static final int model = 108;

  public static final int moreInfoView = 109;

  public static final int name = 110;

  public static final int navlink = 111;

  public static final int negativeButtonText = 112;

  public static final int nestedScrollView = 113;

  public static final int noOfItems = 114;

  public static final int notifyListener = 115;

  public static final int number = 116;

  public static final int offerBannerClickListener = 117;

  public static final int offerContainerClickListener = 118;

  public static final int onBoardingScreenClickListener = 119;

  public static final int optionsCheckListener = 120;

  public static final int optionsModel = 121;

  public static final int order = 122;

  public static final int orderDetail = 123;

  public static final int orderDetailClickListener = 124;

  public static final int orderListClickListener = 125;

  public static final int orderType = 126;

  public static final int password = 127;

  public static final int pos = 128;

  public static final int position = 129;

  public static final int positiveButtonText = 130;

  public static final int preferredStoreListener = 131;

  public static final int product = 132;

  public static final int productItem = 133;

  public static final int productListPageTitle = 134;

  public static final int productModel = 135;

  public static final int productsCatalogBannerClickListener = 136;

  public static final int reactionClickListener = 137;

  public static final int reactionModel = 138;

  public static final int recentlyViewListener = 139;

  public static final int recommendationClickListener = 140;

  public static final int recommendationResponse = 141;

  /**
   * retailItemCom, retailItemComm and retailItemCommunication each extend the one before, and a
   * shorter prefix sorts first, so they take 142, 143 and 144.
   */
  public static final int retailItemCom = 142;

  public static final int retailItemComm = 143;

  public static final int retailItemCommunication = 144;

  public static final int reviewData = 145;

  public static final int roomsCatalogBannerClickListener = 146;

  public static final int searClickListner = 147;

  public static final int searchString = 148;

  public static final int searchText = 149;

  public static final int secondaryRatingData = 150;

  public static final int seeMoreClickListener = 151;

  public static final int seeMoreListener = 152;

  public static final int seeMoreListenerComponentTitle = 153;

  public static final int seeMoreListenerRecentlyViewed = 154;

  public static final int selAssemblyTotalPrice = 155;

  public static final int selectedAssemblyCount = 156;

  public static final int selectedAssemblyDataModel = 157;

  public static final int selectedItemNumber = 158;

  public static final int showAddToCart = 159;

  public static final int showInstallmentView = 160;

  public static final int showOnlyImage = 161;

  public static final int showOutgoingAnimation = 162;

  public static final int showSearchHistory = 163;

  public static final int signUpClickListener = 164;

  public static final int socialIconClickListener = 165;

  public static final int status = 166;

  public static final int statusHistory = 167;

  public static final int stockAvaliableResponse = 168;

  public static final int timeSlot = 169;

  public static final int timeSlotinfo = 170;

  public static final int title = 171;

  public static final int toolbarIconsVisibilityListener = 172;

  public static final int topSearchItem = 173;

  public static final int totalNoOfItems = 174;

  public static final int totalNumberOfAssemblyProduct = 175;

  public static final int totalStatus = 176;

  public static final int type = 177;

  public static final int ugcClickListener = 178;

  public static final int ugcComponentImageClickListener = 179;

  public static final int userAddress = 180;

  public static final int utils = 181;

  public static final int value = 182;

  public static final int view = 183;

  /**
   * confirmationViewModel holds this same 184, so setVariable(BR.confirmationViewModel, x) on a
   * binding gives x to its viewModel variable; changing this number changes both, while viewmodel
   * (187) and vm (191) keep ids of their own.
   */
  public static final int viewModel = 184;

  public static final int viewPosition = 185;

  public static final int viewType = 186;

  /**
   * Lower-case m sorts after every capital, so viewmodel comes after viewModel (184), viewPosition
   * (185) and viewType (186) and takes 187.
   */
  public static final int viewmodel = 187;

  public static final int viewplpModel = 188;

  public static final int visualCatalogBannerClickListener = 189;

  public static final int visualCatalogBannerVisibilityListener = 190;

  public static final int vm = 191;

  public static final int wishList = 192;

  public static final int wishlistCallback = 193;

  public static final int wishlistClickListener = 194;

  public static final int wishlistDetailClickListener = 195;

  public static final int wishlistItemClickListener = 196;

  public static final int wishlistToolbarClickListener = 197;

  public static final int all = _all;

  /**
   * The app-only run starts here at 199 and keeps name order, so checkoutViewModel (200) comes
   * before checkoutViewModelModel (201) because it is a prefix of it.
   */
  public static final int assemblyItemModel = 199;

  public static final int checkoutViewModel = 200;

  public static final int checkoutViewModelModel = 201;

  public static final int confirmationViewModel = viewModel;

  public static final int deliveryProduct = 203;

  /** The id the first commit's bindings compare an observed list's or included binding's change
   *  with: the change of the whole object (_all); with an id of its own (204) they never refreshed. */
  public static final int dirtyFieldId = _all;

  /**
   * displayNameWithShortenedAddress is a separate variable from displayName (47): sharing a prefix
   * gives no shared id, and it sorts into the app-only run, which puts it at 205.
   */
  public static final int displayNameWithShortenedAddress = 205;

  public static final int homeDeliveryVM = 206;

  /** A LiveData's change arrives as a change of the whole value (_all): with an id of its own the
   *  bindings that observe a LiveData never refreshed. */
  public static final int liveData = _all;

  /**
   * minAssemblyViewVisibility (208) and minimumAssemblyCharges (106) sit in different runs, each
   * ordered on its own, so names that sort next to each other can still be far apart in id.
   */
  public static final int minAssemblyViewVisibility = 208;

  public static final int obs = 209;

  public static final int productViewModel = 210;

  /**
   * Java names are case-sensitive, so retailDataModel (211) and RetailDataModel (5) are two
   * variables, and a check against 211 does not match a change notified with 5.
   */
  public static final int retailDataModel = 211;

  public static final int selAssembly = 212;

  public static final int selectedAssemblyData = 213;

  public static final int showAssemblyView = 214;

  public static final int totalAssemblyCost = 215;

  public static final int town = 216;

  public static final int updatedSelectedAssemblyData = 217;

  /**
   * The last and highest id. Because the run keeps name order, a name added before viewHolder
   * would shift every later id, and each class compiled with the old numbers keeps them until it
   * is compiled again.
   */
  public static final int viewHolder = 218;
}
