package app.di;

import common.CategoryFactory;
import common.ConnectivityFactory;

import dispatch.Dispatchers;

import java.util.concurrent.Executor;

public final class AppComponent {
    public final ThemeSettingsScreen appModule;

    public ContextModule contextModule;

  public a7.c0_2<ThemeProvider> themeProvider;

  public a7.c0_2<AppDatabase> database;

  public a7.c0_2<KeyIconLoadCallback> gson;

  public a7.c0_2<PreferencesStore> preferencesHelper;

  public a7.c0_2<String> appKey;

  public a7.a0_2 delegate1;

  public a7.c0_2<Executor> executor;

  public a7.c0_2<Repository> repository;

  public a7.a0_2 dataDelegate;

  public a7.c0_2<ThemeStore> themeStore;

  public a7.c0_2<EmojiStore> emojiStore;

  public a7.c0_2<GifApplyClickListener> clipboardStore;

  public a7.c0_2<Dispatchers> dispatchers;

  public a7.c0_2<KeyboardState> keyboardState;

  public a7.c0_2<SettingsStore> settingsStore;

  public a7.c0_2<BigShiftLoadCallback> keyboardController;

  public a7.c0_2<AdsController> adsManager;

  public a7.c0_2<ActivityComponentFactory> activityComponentFactory;

  public a7.c0_2<ThemeSettingsHelper> workerFactory;

  /**
   * Builds every binding once, in dependency order. Each provider is created only after the fields
   * it takes have been assigned.
   */
  public AppComponent(ThemeSettingsScreen appModule) {
      this.appModule = appModule;
      this.contextModule = new ContextModule(appModule);
      // The typed null last argument only picks which constructor overload of the shared factory
      // class is used. Changing its type changes the binding.
      this.themeProvider = a7.b0_2.a(new OneArgFactory((a7.c0_2) contextModule, (char[]) null));
      this.database = a7.b0_2.a(new TwoArgFactory((a7.c0_2) contextModule, themeProvider, (short[]) null));
      this.gson = a7.b0_2.a(bindings.Defaults.gson);
      this.preferencesHelper = a7.b0_2.a(new TwoArgFactory((a7.c0_2) contextModule, gson, (char[]) null));
      this.appKey = a7.b0_2.a(new config.AppKeyFactory(contextModule, 9));
      // Created unbound so that providers built before its target exists can still take it. It is
      // bound near the end of this constructor.
      this.delegate1 = new a7.a0_2<>();
      this.executor = a7.b0_2.a(threading.Executors.instance);
      this.repository = a7.b0_2.a(new FourArgFactory(database, delegate1, gson, executor));
      // Like delegate1, this starts unbound and is bound once dataProvider has been built.
      this.dataDelegate = new a7.a0_2<>();
      this.themeStore = a7.b0_2.a(new FourArgFactory(database, (a7.c0_2) delegate1, (a7.c0_2) dataDelegate, gson, (byte[]) null));
      this.emojiStore = a7.b0_2.a(new OneArgFactory(database, (short[]) null));
      this.clipboardStore = a7.b0_2.a(new OneArgFactory(database));
      this.dispatchers = a7.b0_2.a(bindings.Defaults.dispatchers);
      this.keyboardState = a7.b0_2.a(new SixArgFactory(database, delegate1, repository, executor, gson, dispatchers));
      this.settingsStore = a7.b0_2.a(new TwoArgFactory(database, (a7.c0_2) delegate1, (int[]) null));
    a7.c0_2 oneArgProvider = a7.b0_2.a(new OneArgFactory((a7.c0_2) delegate1, (byte[]) null));
    a7.c0_2 fourArgProvider = a7.b0_2.a(new FourArgFactory(repository, database, oneArgProvider, dispatchers, (char[]) null));
    this.keyboardController = a7.b0_2.a(new EightArgFactory(repository, delegate1, themeStore, emojiStore, clipboardStore, keyboardState, settingsStore, fourArgProvider));
    this.adsManager = a7.b0_2.a(ads.AdsControllerFactory.instance);
    a7.c0_2 staticProvider = a7.b0_2.a(factories.StaticFactory.instance);
    a7.a0_2 data = this.dataDelegate;
    a7.c0_2 dataProvider = a7.b0_2.a(new EightArgFactory(contextModule, repository, keyboardController, delegate1, gson, adsManager, executor, staticProvider, null));
    // A delegate may be bound only once.
    if (data.k != null) {
        throw new IllegalStateException();
    }
    data.k = dataProvider;
    a7.c0_2 sixArgProvider = a7.b0_2.a(new SixArgFactory(appKey, dataDelegate, gson, contextModule, themeProvider, executor, null));
    a7.a0_2 delegate = this.delegate1;
    a7.c0_2 categoryProvider = a7.b0_2.a(new CategoryFactory(contextModule, preferencesHelper, sixArgProvider));
    // delegate1 is bound only after dataDelegate, because categoryProvider takes sixArgProvider,
    // which takes dataDelegate.
    if (delegate.k != null) {
        throw new IllegalStateException();
    }
    delegate.k = categoryProvider;
    a7.c0_2 connectivityProvider = a7.b0_2.a(new ConnectivityFactory(contextModule));
    // Assigns the field and keeps a local for the next line.
    a7.c0_2 activityComponents = this.activityComponentFactory = a7.b0_2.a(new NineArgFactory(database, delegate1, dataDelegate, connectivityProvider, repository, gson, adsManager, executor, dispatchers));
    a7.b0_2.a(new TwoArgFactory(activityComponents, contextModule));
    this.workerFactory = a7.b0_2.a(new TwoArgFactory((a7.c0_2) contextModule, database, (byte[]) null));
  }
}
