package com.pelroto.mall.view.main.home
